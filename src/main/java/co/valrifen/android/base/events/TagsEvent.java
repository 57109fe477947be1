package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;
import com.google.auto.value.AutoValue;

import java.util.Set;

/**
 * Sticky event with the tags already selected on a form, posted before the tags screen opens so
 * that screen starts with the same selection.
 */
@AutoValue
public abstract class TagsEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_TagsEvent.Builder();
    }

    /**
     * AutoValue stores the given set itself, not a copy, so changing it after posting changes what
     * a sticky subscriber reads. An empty set builds fine.
     */
    @NonNull
    public abstract Set<Tag> selectedTags();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder selectedTags(@NonNull Set<Tag> selectedTags);

        @NonNull
        public abstract TagsEvent build();
    }
}
