package co.valrifen.android.signup.verify.country_picker;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * The country picked in the country picker, as its two-letter ISO code (e.g. "DE").
 */
@AutoValue
public abstract class CountryEvent {

    @NonNull
    public static Builder builder() {
        // This is the only way to build an event. build() throws IllegalStateException if
        // countryCode was never set.
        return new AutoValue_CountryEvent.Builder();
    }

    @NonNull
    public abstract String countryCode();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder countryCode(@NonNull String countryCode);

        @NonNull
        public abstract CountryEvent build();
    }
}
