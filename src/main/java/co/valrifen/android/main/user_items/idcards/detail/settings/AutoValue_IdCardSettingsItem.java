/*
 * Immutable value class for one row on the ID card settings list, built only through its nested
 * Builder. The row holds a title, a body, three flags and one or two Runnable actions. build()
 * rejects any required property left unset. equals and hashCode compare every property so that
 * equal items hash alike.
 */
package co.valrifen.android.main.user_items.idcards.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The constructor is private, so instances come only from Builder.build(), after the required
 * values have been checked.
 */
final class AutoValue_IdCardSettingsItem extends IdCardSettingsItem {

  private final String title;
  private final String body;
  private final boolean hasSwitch;
  private final boolean isChecked;
  private final boolean isDisabled;
  private final Runnable action;
  /**
   * This is the only optional property, and it may hold null.
   */
  private final Runnable action2;

  private AutoValue_IdCardSettingsItem(
      final String title,
      final String body,
      final boolean hasSwitch,
      final boolean isChecked,
      final boolean isDisabled,
      final Runnable action,
      @Nullable final Runnable action2) {
    this.title = title;
    this.body = body;
    this.hasSwitch = hasSwitch;
    this.isChecked = isChecked;
    this.isDisabled = isDisabled;
    this.action = action;
    this.action2 = action2;
  }

  @Override
  @NonNull
  public String title() {
    return title;
  }

  @Override
  @NonNull
  public String body() {
    return body;
  }

  @Override
  @NonNull
  public boolean hasSwitch() {
    return hasSwitch;
  }

  @Override
  @NonNull
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  @NonNull
  public boolean isDisabled() {
    return isDisabled;
  }

  @Override
  @NonNull
  public Runnable action() {
    return action;
  }

  @Override
  @Nullable
  public Runnable action2() {
    return action2;
  }

  @Override
  public String toString() {
    return "IdCardSettingsItem{"
        + "title=" + title + ", "
        + "body=" + body + ", "
        + "hasSwitch=" + hasSwitch + ", "
        + "isChecked=" + isChecked + ", "
        + "isDisabled=" + isDisabled + ", "
        + "action=" + action + ", "
        + "action2=" + action2
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdCardSettingsItem) {
      final IdCardSettingsItem that = (IdCardSettingsItem) o;
      return this.title.equals(that.title())
          && this.body.equals(that.body())
          && this.hasSwitch == that.hasSwitch()
          && this.isChecked == that.isChecked()
          && this.isDisabled == that.isDisabled()
          && this.action.equals(that.action())
          && (this.action2 == null ? that.action2() == null : this.action2.equals(that.action2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.body.hashCode();
    h *= 1000003;
    h ^= this.hasSwitch ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isChecked ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isDisabled ? 1231 : 1237;
    h *= 1000003;
    h ^= this.action.hashCode();
    h *= 1000003;
    h ^= (action2 == null) ? 0 : this.action2.hashCode();
    return h;
  }

  /**
   * The flags are stored as boxed Boolean so that build() can tell an unset flag apart from false.
   */
  static final class Builder extends IdCardSettingsItem.Builder {
    private String title;
    private String body;
    private Boolean hasSwitch;
    private Boolean isChecked;
    private Boolean isDisabled;
    private Runnable action;
    private Runnable action2;

    Builder() {
    }

    @Override
    public IdCardSettingsItem.Builder title(final String title) {
      // A null title fails immediately at the setter, not later at build().
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public IdCardSettingsItem.Builder body(final String body) {
      if (body == null) {
        throw new NullPointerException("Null body");
      }
      this.body = body;
      return this;
    }

    @Override
    public IdCardSettingsItem.Builder hasSwitch(final boolean hasSwitch) {
      this.hasSwitch = hasSwitch;
      return this;
    }

    @Override
    public IdCardSettingsItem.Builder isChecked(final boolean isChecked) {
      this.isChecked = isChecked;
      return this;
    }

    @Override
    public IdCardSettingsItem.Builder isDisabled(final boolean isDisabled) {
      this.isDisabled = isDisabled;
      return this;
    }

    @Override
    public IdCardSettingsItem.Builder action(final Runnable action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }

    /**
     * Null is accepted here, and build() never requires action2.
     */
    @Override
    public IdCardSettingsItem.Builder action2(@Nullable final Runnable action2) {
      this.action2 = action2;
      return this;
    }

    @Override
    public IdCardSettingsItem build() {
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.body == null) {
        missing += " body";
      }
      if (this.hasSwitch == null) {
        missing += " hasSwitch";
      }
      if (this.isChecked == null) {
        missing += " isChecked";
      }
      if (this.isDisabled == null) {
        missing += " isDisabled";
      }
      if (this.action == null) {
        missing += " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields are unboxed here, which is safe because the checks above have proven
      // each of them non-null.
      return new AutoValue_IdCardSettingsItem(
          this.title,
          this.body,
          this.hasSwitch,
          this.isChecked,
          this.isDisabled,
          this.action,
          this.action2);
    }
  }
}
