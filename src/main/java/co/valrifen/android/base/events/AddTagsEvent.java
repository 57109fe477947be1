package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;
import com.google.auto.value.AutoValue;

import java.util.Set;

/**
 * Sticky event with the tags picked on the tags screen, posted when the user taps done and read
 * by the form that opened that screen.
 */
@AutoValue
public abstract class AddTagsEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_AddTagsEvent.Builder();
    }

    /**
     * The set is stored as passed, not copied. An empty set is allowed, and only null is rejected.
     */
    @NonNull
    public abstract Set<Tag> selectedTags();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder selectedTags(@NonNull Set<Tag> selectedTags);

        @NonNull
        public abstract AddTagsEvent build();
    }
}
