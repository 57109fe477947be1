package co.valrifen.android.main.user_items.accounts.detail.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Asks an item detail screen to go back to its info page. It carries no data.
 */
@AutoValue
public abstract class GoToInfoPageEvent {

    /**
     * A new builder each call. Since the event has no properties, all built events are equal.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_GoToInfoPageEvent.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract GoToInfoPageEvent build();
    }
}
