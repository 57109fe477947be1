package co.valrifen.android.main.user_items.accounts.detail.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Share;
import com.google.auto.value.AutoValue;

/**
 * Revokes one share of the item shown on a detail screen. The item is found by uuid; share is
 * the share to revoke, or null when only shareId names it.
 */
@AutoValue
public abstract class RevokeSharingEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_RevokeSharingEvent.Builder();
    }

    /**
     * Required even when share is set. The presenter then uses share and ignores this id.
     */
    public abstract int shareId();

    @NonNull
    public abstract String uuid();

    @Nullable
    public abstract Share share();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder shareId(int shareId);

        /**
         * A null uuid throws NullPointerException at once.
         */
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder share(@Nullable Share share);

        /**
         * Throws IllegalStateException when shareId or uuid was never set.
         */
        @NonNull
        public abstract RevokeSharingEvent build();
    }
}
