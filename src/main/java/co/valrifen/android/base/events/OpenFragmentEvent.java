package co.valrifen.android.base.events;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.auto.value.AutoValue;

/**
 * Asks the host activity to show the given fragment (sign-up: SMS validation or restore).
 */
@AutoValue
public abstract class OpenFragmentEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_OpenFragmentEvent.Builder();
    }

    /**
     * AutoValue strips the get/set prefixes, so the property is named fragment, as toString shows.
     */
    @NonNull
    public abstract Fragment getFragment();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder setFragment(@NonNull Fragment fragment);

        @NonNull
        public abstract OpenFragmentEvent build();
    }
}
