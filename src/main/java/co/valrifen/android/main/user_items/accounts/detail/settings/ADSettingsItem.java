/*
 * An immutable description of one row in the account settings list, made only through its builder.
 * Each row has a title and body, flags for the disabled state and for a switch and its checked
 * state, and up to two actions to run.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One row of the account settings list. Every property but action2 must be set before build;
 * action2 is the action of a switch turned off.
 */
@AutoValue
abstract class ADSettingsItem {

    /**
     * Returns a fresh builder. Calling build() while a required property is unset throws
     * IllegalStateException naming that property.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_ADSettingsItem.Builder();
    }

    @NonNull public abstract String title();

    @NonNull public abstract String body();

    public abstract boolean isDisabled();

    public abstract boolean hasSwitch();

    public abstract boolean isChecked();

    @NonNull public abstract Runnable action();

    /**
     * May be null, so a caller must check it before running it.
     */
    @Nullable public abstract Runnable action2();

    @AutoValue.Builder
    public abstract static class Builder {
        @NonNull public abstract Builder title(@NonNull String title);

        @NonNull public abstract Builder body(@NonNull String body);

        @NonNull public abstract Builder isDisabled(boolean isDisabled);

        @NonNull public abstract Builder hasSwitch(boolean hasSwitch);

        @NonNull public abstract Builder isChecked(boolean isChecked);

        @NonNull public abstract Builder action(@NonNull Runnable action);

        @NonNull public abstract Builder action2(@Nullable Runnable action2);

        @NonNull public abstract ADSettingsItem build();
    }
}
