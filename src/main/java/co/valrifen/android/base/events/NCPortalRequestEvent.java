/*
 * Immutable AutoValue event value: the generated subclass implements the accessors and value-based
 * equals and hashCode, and instances come only through builder() and build().
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;
import com.google.auto.value.AutoValue;

/**
 * The user granted or denied a desktop/portal login request from the notifications list.
 */
@AutoValue
public abstract class NCPortalRequestEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_NCPortalRequestEvent.Builder();
    }

    @NonNull
    public abstract LogItem logItem();

    /**
     * build() throws IllegalStateException if granted was never set, since AutoValue gives a
     * primitive property no default.
     */
    public abstract boolean granted();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder logItem(@NonNull LogItem logItem);

        @NonNull
        public abstract Builder granted(boolean granted);

        @NonNull
        public abstract NCPortalRequestEvent build();
    }
}
