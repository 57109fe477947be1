/*
 * Immutable value that pairs a list of user items with a target profile and an int type code,
 * created through builder(). It has the same fields as ChangeOwnershipEvent plus the type, and
 * build() fails if any of the three properties was left unset.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ChangeOwnershipOnItemCreatedEvent {
		@NonNull
		public static ChangeOwnershipOnItemCreatedEvent.Builder builder() {
				return new AutoValue_ChangeOwnershipOnItemCreatedEvent.Builder();
		}

		@NonNull
		public abstract List<UserItem> userItem();

		@NonNull
		public abstract Profile profile();

		/**
		 * This is a primitive int, so it can never be null. Whoever posts and handles the event
		 * decides what its values mean.
		 */
		@NonNull
		public abstract int type();

		@AutoValue.Builder
		public abstract static class Builder {
				@NonNull
				public abstract Builder userItem(@NonNull List<UserItem> userItem);

				@NonNull
				public abstract Builder profile(@NonNull Profile profile);

				@NonNull
				public abstract Builder type(@NonNull int type);

				@NonNull
				public abstract ChangeOwnershipOnItemCreatedEvent build();
		}
}
