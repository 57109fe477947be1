package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import org.json.JSONObject;

/**
 * Posted after an item was added or edited locally, with the item as sent to the server
 * ({"userItem": {...}}).
 */
@AutoValue
public abstract class OnAddUserItemEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_OnAddUserItemEvent.Builder();
    }

    /**
     * Equality comes from JSONObject, which does not override equals, so two events are equal only
     * when they hold the same object.
     */
    @NonNull
    public abstract JSONObject response();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder response(@NonNull JSONObject response);

        @NonNull
        public abstract OnAddUserItemEvent build();
    }
}
