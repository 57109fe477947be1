/*
 * Declares an AutoValue event that carries one non-null CustomField, created with
 * builder().customField(field).build(). Each builder() call returns a new builder, so separate
 * events never share builder state.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomField;
import com.google.auto.value.AutoValue;

/**
 * Removes one custom field from the add or edit form that shows it.
 */
@AutoValue
public abstract class DeleteEditableCustomFieldEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_DeleteEditableCustomFieldEvent.Builder();
    }

    @NonNull
    public abstract CustomField customField();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder customField(@NonNull CustomField customField);

        @NonNull
        public abstract DeleteEditableCustomFieldEvent build();
    }
}
