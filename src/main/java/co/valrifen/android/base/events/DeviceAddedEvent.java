package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Posted after a new device of the user was registered, so the device list reloads. It carries
 * no data.
 */
@AutoValue
public abstract class DeviceAddedEvent {

    @NonNull
    public static Builder builder() {
        // With no properties, every built instance equals every other, so subscribers cannot tell
        // two posts apart.
        return new AutoValue_DeviceAddedEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract DeviceAddedEvent build();
    }
}
