/*
 * Abstract value type for an account sharing-dialog event carrying a share id and an update flag;
 * callers get a builder from builder(), set both properties and call build, which throws
 * IllegalStateException if either is missing.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SharingDialogAccountEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_SharingDialogAccountEvent.Builder();
    }

    public abstract int shareId();

    public abstract boolean update();

    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder shareId(final int shareId);

        @NonNull
        public abstract Builder update(final boolean update);

        @NonNull
        public abstract SharingDialogAccountEvent build();
    }
}
