/*
 * Declares the event value for moving user items to a chosen profile: a list of items and the
 * profile, both required. Instances come only from builder(), which returns the
 * AutoValue_MoveToProfileEvent builder that enforces those rules.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.event;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class MoveToProfileEvent {

    @NonNull
    public abstract List<UserItem> userItem();

    @NonNull
    public abstract Profile profile();

    @NonNull
    public static Builder builder() {
        return new AutoValue_MoveToProfileEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder userItem(@NonNull final List<UserItem> value);

        @NonNull
        public abstract Builder profile(@NonNull final Profile value);

        @NonNull
        public abstract MoveToProfileEvent build();
    }
}
