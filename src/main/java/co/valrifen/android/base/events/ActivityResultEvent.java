package co.valrifen.android.base.events;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Forwards an activity result to the presenter of the screen that asked for it (QR scans,
 * contact picks). The intent is null when the started activity returned no data.
 */
@AutoValue
public abstract class ActivityResultEvent {

    /**
     * Both codes must be set before build(), even when they are zero. The intent may be left
     * unset.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_ActivityResultEvent.Builder();
    }

    public abstract int requestCode();

    public abstract int resultCode();

    /**
     * Null both when the builder was never given an intent and when the result carried none.
     */
    @Nullable
    public abstract Intent data();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder requestCode(int requestCode);

        @NonNull
        public abstract Builder resultCode(int resultCode);

        @NonNull
        public abstract Builder data(@Nullable Intent data);

        @NonNull
        public abstract ActivityResultEvent build();
    }
}
