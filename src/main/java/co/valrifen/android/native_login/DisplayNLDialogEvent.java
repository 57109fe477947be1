package co.valrifen.android.native_login;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Posted by the lock screen after a native-login unlock, asking for the native-login dialog to
 * show. It carries no data.
 */
@AutoValue
public abstract class DisplayNLDialogEvent {

    @NonNull
    public static Builder builder() {
        // Every instance built here is equal to every other, so the event only signals.
        return new AutoValue_DisplayNLDialogEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract DisplayNLDialogEvent build();
    }
}
