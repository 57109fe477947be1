package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Revoke or remove a shared login from the sharing center. sharingWith tells the "shared by me"
 * tab from the "shared with me" tab; shareId -1 means every share of the item.
 */
@AutoValue
public abstract class SharingAccountEvent {

    /**
     * build() throws if uuid, shareId or sharingWith was never set, since none of them has a
     * default value.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_SharingAccountEvent.Builder();
    }

    @NonNull
    public abstract String uuid();

    public abstract int shareId();

    /**
     * True on the tab of items this user shares with others, matching the sharingWith flag of
     * SharingFragment.
     */
    public abstract boolean sharingWith();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder shareId(int shareId);

        @NonNull
        public abstract Builder sharingWith(boolean sharingWith);

        @NonNull
        public abstract SharingAccountEvent build();
    }
}
