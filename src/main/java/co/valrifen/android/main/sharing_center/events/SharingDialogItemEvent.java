package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * The user took one item out of the "revoke all" / "remove all" dialog of the sharing center, so
 * the dialog acts on the other items only.
 */
@AutoValue
public abstract class SharingDialogItemEvent {

    /**
     * build() throws if uuid was never set. Two events with the same uuid are equal.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_SharingDialogItemEvent.Builder();
    }

    /**
     * Names the one item to leave out when the dialog acts on the rest.
     */
    @NonNull
    public abstract String uuid();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract SharingDialogItemEvent build();
    }
}
