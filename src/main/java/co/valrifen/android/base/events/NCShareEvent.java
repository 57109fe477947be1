/*
 * Immutable AutoValue event value pairing a notification log item with the user's answer and the
 * shared item's type code, made through builder() and build() and compared by value.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;
import com.google.auto.value.AutoValue;

/**
 * The user accepted or denied an incoming share from the notifications list (1 login, 11 card).
 */
@AutoValue
public abstract class NCShareEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_NCShareEvent.Builder();
    }

    @NonNull
    public abstract LogItem logItem();

    public abstract boolean granted();

    public abstract int accountType();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder logItem(@NonNull LogItem logItem);

        @NonNull
        public abstract Builder granted(boolean granted);

        /**
         * Like every setter here, this must run before build(): AutoValue gives unset properties
         * no default, so build() throws IllegalStateException.
         */
        @NonNull
        public abstract Builder accountType(int accountType);

        @NonNull
        public abstract NCShareEvent build();
    }
}
