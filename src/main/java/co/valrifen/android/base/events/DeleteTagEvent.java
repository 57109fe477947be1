package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;
import com.google.auto.value.AutoValue;

/**
 * Asks for a tag to be deleted, from the delete icon of its row on the tags screen.
 */
@AutoValue
public abstract class DeleteTagEvent {

    @NonNull
    public static Builder builder() {
        // build() fails when selectedTag was never set, since AutoValue treats every property not
        // marked @Nullable as required.
        return new AutoValue_DeleteTagEvent.Builder();
    }

    @NonNull
    public abstract Tag selectedTag();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder selectedTag(@NonNull Tag selectedTag);

        @NonNull
        public abstract DeleteTagEvent build();
    }
}
