package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Asks the legacy autofill frame activity to close itself. It carries no data.
 */
@AutoValue
public abstract class CloseActivityEvent {

    @NonNull
    public static Builder builder() {
        // There are no properties to set, so the builder offers only build().
        return new AutoValue_CloseActivityEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract CloseActivityEvent build();
    }
}
