/*
 * Immutable AutoValue event value carrying the shares of an edited item, that item's type code and
 * the saved ID card; instances are made through builder() with all three setters followed by
 * build(), and compare by value.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdCard;
import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * Posted after an edited item that is shared with others was saved, so its shares are sent the
 * new version.
 */
@AutoValue
public abstract class UpdateShareIdsEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_UpdateShareIdsEvent.Builder();
    }

    @NonNull
    public abstract List<Share> shares();

    /**
     * accountType is an int property with no default, so build() throws IllegalStateException if
     * it was never set.
     */
    public abstract int accountType();

    @NonNull
    public abstract UserIdCard updatedIdCard();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder shares(@NonNull List<Share> shares);

        @NonNull
        public abstract Builder accountType(int accountType);

        @NonNull
        public abstract Builder updatedIdCard(@NonNull UserIdCard updatedIdCard);

        @NonNull
        public abstract UpdateShareIdsEvent build();
    }
}
