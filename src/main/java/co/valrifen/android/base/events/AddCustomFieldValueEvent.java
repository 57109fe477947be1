package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A value typed into one custom field of an add or edit form, keyed by the field's uuid.
 */
@AutoValue
public abstract class AddCustomFieldValueEvent {

    /**
     * Both the field uuid and its value must be set and non-null. An empty string is accepted as a
     * value.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_AddCustomFieldValueEvent.Builder();
    }

    @NonNull
    public abstract String customFieldUuid();

    @NonNull
    public abstract String customFieldValue();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder customFieldUuid(@NonNull String customFieldUuid);

        @NonNull
        public abstract Builder customFieldValue(@NonNull String customFieldValue);

        @NonNull
        public abstract AddCustomFieldValueEvent build();
    }
}
