/*
 * A value event that names one user and the tab flag. builder() returns
 * AutoValue_SharingUserEvent.Builder, whose user setter throws NullPointerException on null. Its
 * build() throws IllegalStateException naming each property that was never set.
 */
package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.User;
import com.google.auto.value.AutoValue;

/**
 * Revoke or remove everything shared with (or by) one user from the sharing center.
 */
@AutoValue
public abstract class SharingUserEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_SharingUserEvent.Builder();
    }

    /**
     * Never null, because the builder refuses a null user and build() refuses a missing one.
     */
    @NonNull
    public abstract User user();

    public abstract boolean sharingWith();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder user(@NonNull User user);

        @NonNull
        public abstract Builder sharingWith(boolean sharingWith);

        @NonNull
        public abstract SharingUserEvent build();
    }
}
