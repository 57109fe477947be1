/*
 * Immutable AutoValue event value pairing an account with the password to put back; both
 * properties are required, so build() throws IllegalStateException unless both setters were
 * called.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;
import com.google.auto.value.AutoValue;

/**
 * Restores an older password of an account from its password history.
 */
@AutoValue
public abstract class RestorePasswordEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_RestorePasswordEvent.Builder();
    }

    /**
     * Two events are equal only when their accounts are equal by UserAccount.equals and their
     * passwords match.
     */
    @NonNull
    public abstract UserAccount account();

    @NonNull
    public abstract String restoredPass();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder account(@NonNull UserAccount account);

        @NonNull
        public abstract Builder restoredPass(@NonNull String restoredPass);

        @NonNull
        public abstract RestorePasswordEvent build();
    }
}
