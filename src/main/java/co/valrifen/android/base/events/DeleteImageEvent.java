/*
 * Declares an AutoValue event holding one non-null RealmString image, made through
 * builder().image(value).build(). Each builder() call returns a new builder, so separate events
 * never share builder state.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.RealmString;
import com.google.auto.value.AutoValue;

/**
 * Removes one image (a Base64 string) from the ID card being edited.
 */
@AutoValue
public abstract class DeleteImageEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_DeleteImageEvent.Builder();
    }

    @NonNull
    public abstract RealmString image();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder image(@NonNull RealmString image);

        @NonNull
        public abstract DeleteImageEvent build();
    }
}
