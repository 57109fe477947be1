package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One row of the ID card settings list. The builder requires every non-nullable property before
 * build, while action2 may be left unset.
 */
@AutoValue
abstract class IdCardSettingsItem {

  @NonNull
  public static Builder builder() {
    // Each call returns a new, empty builder.
    return new AutoValue_IdCardSettingsItem.Builder();
  }

  @NonNull public abstract String title();

  @NonNull public abstract String body();

  /**
   * The primitive properties still need a builder call each, because build fails when any of them
   * is left unset.
   */
  @NonNull public abstract boolean hasSwitch();

  @NonNull public abstract boolean isChecked();

  @NonNull public abstract boolean isDisabled();

  @NonNull public abstract Runnable action();

  /**
   * Runs when a switch row is unchecked; rows without a switch leave it unset.
   */
  @Nullable public abstract Runnable action2();

  @AutoValue.Builder
  public abstract static class Builder {

    @NonNull public abstract Builder title(@NonNull String title);

    @NonNull public abstract Builder body(@NonNull String body);

    @NonNull public abstract Builder hasSwitch(boolean hasSwitch);

    @NonNull public abstract Builder isChecked(boolean isChecked);

    @NonNull public abstract Builder isDisabled(boolean isDisabled);

    @NonNull public abstract Builder action(@NonNull Runnable action);

    /**
     * Passing null here is the same as leaving the property unset.
     */
    @NonNull public abstract Builder action2(@Nullable Runnable action2);

    @NonNull public abstract IdCardSettingsItem build();
  }
}
