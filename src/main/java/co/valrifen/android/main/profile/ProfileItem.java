package co.valrifen.android.main.profile;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One row of the profile screens (the More page, the backup center, the privacy center): a title,
 * an optional body line and icon, an optional value shown at the end of the row (hasExtra with
 * extraInfo, such as the date of the last backup) and what a tap on the row does.
 */
@AutoValue
public abstract class ProfileItem {

    /**
     * A row has no extra value unless hasExtra is set.
     */
    @NonNull
    public static Builder builder() {
        // Only hasExtra gets a default; title and action must still be set, or build() throws.
        // Rows without an end value can leave hasExtra and extraInfo unset.
        return new AutoValue_ProfileItem.Builder().hasExtra(false);
    }

    @NonNull
    public abstract String title();

    @Nullable
    public abstract String body();

    @Nullable
    public abstract Drawable icon();

    /**
     * Not tied to extraInfo by the builder: hasExtra true with a null extraInfo still builds.
     */
    public abstract boolean hasExtra();

    @Nullable
    public abstract String extraInfo();

    /**
     * Required: build() fails if no action was set.
     */
    @NonNull
    public abstract Runnable action();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull
        public abstract Builder title(@NonNull String title);

        @NonNull
        public abstract Builder body(@Nullable String body);

        @NonNull
        public abstract Builder icon(@Nullable Drawable icon);

        @NonNull
        public abstract Builder hasExtra(boolean hasExtra);

        @NonNull
        public abstract Builder extraInfo(@Nullable String extraInfo);

        @NonNull
        public abstract Builder action(@NonNull Runnable action);

        @NonNull
        public abstract ProfileItem build();
    }
}
