package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Posted on every page change of the sharing center so the host can animate its icon. It
 * carries no data; only its type matters.
 */
@AutoValue
public abstract class AnimateSharingCenterIconEvent {

    /**
     * Every built instance equals every other, so subscribers can tell posts apart only by their
     * arrival.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_AnimateSharingCenterIconEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract AnimateSharingCenterIconEvent build();
    }
}
