package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomTemplate;
import com.google.auto.value.AutoValue;

/**
 * Sticky event carrying the custom field template chosen for the item being added or edited; the
 * form presenter removes it once handled, so the field is added only once.
 */
@AutoValue
public abstract class AddCustomFieldToUserItemEvent {

    /**
     * The template is required. Passing null to the builder throws NullPointerException at once,
     * and build() without it throws IllegalStateException.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_AddCustomFieldToUserItemEvent.Builder();
    }

    @NonNull
    public abstract CustomTemplate selectedCustomTemplate();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder selectedCustomTemplate(@NonNull CustomTemplate selectedCustomTemplate);

        @NonNull
        public abstract AddCustomFieldToUserItemEvent build();
    }
}
