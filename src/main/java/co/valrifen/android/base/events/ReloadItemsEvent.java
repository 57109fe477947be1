package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Sticky event asking the item lists of a profile to reload after an item moved there;
 * lastUpdated is the time of the move in milliseconds.
 */
@AutoValue
public abstract class ReloadItemsEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_ReloadItemsEvent.Builder();
    }

    @NonNull
    public abstract String companyUuid();

    /**
     * Required although primitive: build() fails without it. Two events for the same profile are
     * unequal whenever this time differs.
     */
    public abstract long lastUpdated();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder companyUuid(@NonNull String companyUuid);

        @NonNull
        public abstract Builder lastUpdated(long lastUpdated);

        @NonNull
        public abstract ReloadItemsEvent build();
    }
}
