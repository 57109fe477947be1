package co.valrifen.android.base.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;
import com.google.auto.value.AutoValue;

/**
 * Sticky event switching the selected profile, posted when an item was saved into a profile
 * other than the one shown. userProfile is null when no stored profile has that uuid.
 */
@AutoValue
public abstract class ProfileChangedEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_ProfileChangedEvent.Builder();
    }

    @NonNull
    public abstract String uuid();

    /**
     * The one optional property: leaving it unset gives null instead of a build() failure. uuid
     * and isArchived stay required, so the uuid is present even when no profile was found.
     */
    @Nullable
    public abstract Profile userProfile();

    public abstract boolean isArchived();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder uuid(@NonNull String uuid);

        @NonNull
        public abstract Builder userProfile(@Nullable Profile userProfile);

        @NonNull
        public abstract Builder isArchived(boolean isArchived);

        @NonNull
        public abstract ProfileChangedEvent build();
    }
}
