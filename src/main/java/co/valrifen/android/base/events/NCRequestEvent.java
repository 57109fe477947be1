package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;
import com.google.auto.value.AutoValue;

/**
 * The user granted or denied a credential request from the notifications list. accountType is
 * the requested item type (1 login, 11 card, 31 identity, 41 note); useCredentials says the
 * request asked to log in with the credentials.
 */
@AutoValue
public abstract class NCRequestEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_NCRequestEvent.Builder();
    }

    @NonNull
    public abstract LogItem logItem();

    public abstract boolean granted();

    /**
     * useCredentials and accountType are primitives but still required by the builder, so an event
     * that omits either fails in build().
     */
    public abstract boolean useCredentials();

    public abstract int accountType();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder logItem(@NonNull LogItem logItem);

        @NonNull
        public abstract Builder granted(boolean granted);

        @NonNull
        public abstract Builder useCredentials(boolean useCredentials);

        @NonNull
        public abstract Builder accountType(int accountType);

        @NonNull
        public abstract NCRequestEvent build();
    }
}
