package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One row of the 2FA Settings tab. A row with a switch runs action when it is switched on and
 * action2 when it is switched off; a plain row runs action on a tap.
 */
@AutoValue
abstract class TwofaSettingsItem {

  /**
   * build() throws when title, body, hasSwitch, isChecked or action was never set. Only action2
   * may be left out, and it then reads as null.
   */
  @NonNull
  static Builder builder() {
    return new AutoValue_TwofaSettingsItem.Builder();
  }

  @NonNull abstract String title();

  @NonNull abstract String body();

  abstract boolean hasSwitch();

  abstract boolean isChecked();

  @NonNull abstract Runnable action();

  /**
   * Null when the row never set one. A plain row only runs action.
   */
  @Nullable abstract Runnable action2();

  @AutoValue.Builder
  abstract static class Builder {

    @NonNull abstract Builder title(@NonNull String title);

    @NonNull abstract Builder body(@NonNull String body);

    @NonNull abstract Builder hasSwitch(boolean hasSwitch);

    @NonNull abstract Builder isChecked(boolean isChecked);

    @NonNull abstract Builder action(@NonNull Runnable action);

    @NonNull abstract Builder action2(@Nullable Runnable action2);

    @NonNull abstract TwofaSettingsItem build();
  }
}
