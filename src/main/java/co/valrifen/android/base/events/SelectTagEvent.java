package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;
import com.google.auto.value.AutoValue;

/**
 * A tap on a tag row of the tags screen, selecting or unselecting that tag.
 */
@AutoValue
public abstract class SelectTagEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_SelectTagEvent.Builder();
    }

    /**
     * Same shape as DeleteTagEvent; subscribers tell selecting from deleting only by the event
     * class.
     */
    @NonNull
    public abstract Tag selectedTag();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder selectedTag(@NonNull Tag selectedTag);

        @NonNull
        public abstract SelectTagEvent build();
    }
}
