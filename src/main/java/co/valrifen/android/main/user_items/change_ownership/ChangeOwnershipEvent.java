/*
 * Immutable value that carries the user items to reassign and the profile chosen as their new
 * owner. OwnershipAdapter builds one when a row is tapped and posts it to the EventBus. Instances
 * come only from builder(), and build() rejects any property left unset.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ChangeOwnershipEvent {
		@NonNull
		public static ChangeOwnershipEvent.Builder builder() {
				return new AutoValue_ChangeOwnershipEvent.Builder();
		}

		@NonNull
		public abstract List<UserItem> userItem();

		@NonNull
		public abstract Profile profile();

		@AutoValue.Builder
		public abstract static class Builder {
				@NonNull
				public abstract Builder userItem(@NonNull List<UserItem> userItem);

				@NonNull
				public abstract Builder profile(@NonNull Profile profile);

				@NonNull
				public abstract ChangeOwnershipEvent build();
		}
}
