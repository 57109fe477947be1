package co.valrifen.android.native_login;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** An event indicating that native logins should be stopped. */
@AutoValue
public abstract class StopNLEvent {
    @NonNull
    public static Builder builder() {
        return new AutoValue_StopNLEvent.Builder();
    }

    /**
     * The builder sets no properties, so each event carries no data; only its type signals the
     * stop.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract StopNLEvent build();
    }
}
