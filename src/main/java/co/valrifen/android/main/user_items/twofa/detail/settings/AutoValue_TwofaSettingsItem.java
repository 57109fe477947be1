/*
 * Holds one row of the 2FA Settings tab: a title, a body, whether it shows a switch and its state,
 * a required action and an optional second action. The nested Builder collects the properties and
 * build() checks that every required one was set, so any instance it returns has non-null title,
 * body and action. Equality and hashing read the other side through the TwofaSettingsItem
 * accessors, so two rows match whenever all six values match, whatever the concrete subclass of
 * the other row.
 */
package co.valrifen.android.main.user_items.twofa.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Immutable value type of TwofaSettingsItem. Equality and hash cover every property.
 */
final class AutoValue_TwofaSettingsItem extends TwofaSettingsItem {

  private final String title;
  private final String body;
  private final boolean hasSwitch;
  private final boolean isChecked;
  private final Runnable action;
  /**
   * The only property allowed to be null, both here and in the builder.
   */
  private final Runnable action2;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected the missing
   * required values.
   */
  private AutoValue_TwofaSettingsItem(
      String title,
      String body,
      boolean hasSwitch,
      boolean isChecked,
      Runnable action,
      @Nullable Runnable action2) {
    this.title = title;
    this.body = body;
    this.hasSwitch = hasSwitch;
    this.isChecked = isChecked;
    this.action = action;
    this.action2 = action2;
  }

  @NonNull
  @Override
  String title() {
    return title;
  }

  @NonNull
  @Override
  String body() {
    return body;
  }

  @Override
  boolean hasSwitch() {
    return hasSwitch;
  }

  @Override
  boolean isChecked() {
    return isChecked;
  }

  @NonNull
  @Override
  Runnable action() {
    return action;
  }

  @Nullable
  @Override
  Runnable action2() {
    return action2;
  }

  @Override
  public String toString() {
    return "TwofaSettingsItem{"
        + "title=" + title + ", "
        + "body=" + body + ", "
        + "hasSwitch=" + hasSwitch + ", "
        + "isChecked=" + isChecked + ", "
        + "action=" + action + ", "
        + "action2=" + action2
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors rather than fields, so any TwofaSettingsItem with equal
    // values counts as equal. The title, body and action are dereferenced without a null check
    // because build() never lets them be null.
    if (o instanceof TwofaSettingsItem) {
      TwofaSettingsItem that = (TwofaSettingsItem) o;
      return (this.title.equals(that.title()))
           && (this.body.equals(that.body()))
           && (this.hasSwitch == that.hasSwitch())
           && (this.isChecked == that.isChecked())
           && (this.action.equals(that.action()))
           && ((this.action2 == null) ? (that.action2() == null) : this.action2.equals(that.action2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and XORs in that property's hash.
    // Because each step multiplies first, the order of properties matters: swapping the title and
    // body values gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= body.hashCode();
    h$ *= 1000003;
    // 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
    h$ ^= hasSwitch ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isChecked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= action.hashCode();
    h$ *= 1000003;
    // action2 may be null and then adds 0, which matches equals treating two null action2 values
    // as equal.
    h$ ^= (action2 == null) ? 0 : action2.hashCode();
    return h$;
  }

  static final class Builder extends TwofaSettingsItem.Builder {
    private String title;
    private String body;
    /**
     * Boxed Booleans, so null can mean "never set" and build() can tell an unset flag from false.
     */
    private Boolean hasSwitch;
    private Boolean isChecked;
    private Runnable action;
    private Runnable action2;

    Builder() {
    }

    @Override
    TwofaSettingsItem.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    TwofaSettingsItem.Builder body(String body) {
      if (body == null) {
        throw new NullPointerException("Null body");
      }
      this.body = body;
      return this;
    }

    @Override
    TwofaSettingsItem.Builder hasSwitch(boolean hasSwitch) {
      this.hasSwitch = hasSwitch;
      return this;
    }

    @Override
    TwofaSettingsItem.Builder isChecked(boolean isChecked) {
      this.isChecked = isChecked;
      return this;
    }

    @Override
    TwofaSettingsItem.Builder action(Runnable action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }

    @Override
    TwofaSettingsItem.Builder action2(@Nullable Runnable action2) {
      this.action2 = action2;
      return this;
    }

    @Override
    TwofaSettingsItem build() {
      // Gathers the name of every unset required property, each with a leading space. For example,
      // a builder given only a title and an action fails with "Missing required properties: body
      // hasSwitch isChecked".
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
      if (this.action == null) {
        missing += " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TwofaSettingsItem(
          this.title,
          this.body,
          this.hasSwitch,
          this.isChecked,
          this.action,
          this.action2);
    }
  }
}
