/*
 * Holds one immutable settings row and gives it value equality: a title, a body, the switch flags,
 * the disabled flag, and one or two actions. The nested Builder collects the properties one call
 * at a time and rejects nulls for the required object properties as they are set. build() then
 * checks that every required property was set before it calls the private constructor, which is
 * the only way to make an instance. action2 is the one optional property and may stay null all the
 * way through.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoValue_ADSettingsItem extends ADSettingsItem {

  private final String title;
  private final String body;
  private final boolean hasSwitch;
  private final boolean isChecked;
  private final boolean isDisabled;
  private final Runnable action;
  private final Runnable action2;

  private AutoValue_ADSettingsItem(
      String title,
      String body,
      boolean hasSwitch,
      boolean isChecked,
      boolean isDisabled,
      Runnable action,
      @Nullable Runnable action2) {
    this.title = title;
    this.body = body;
    this.hasSwitch = hasSwitch;
    this.isChecked = isChecked;
    this.isDisabled = isDisabled;
    this.action = action;
    this.action2 = action2;
  }

  @NonNull
  @Override
  public String title() {
    return title;
  }

  @NonNull
  @Override
  public String body() {
    return body;
  }

  @NonNull
  @Override
  public boolean hasSwitch() {
    return hasSwitch;
  }

  @NonNull
  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @NonNull
  @Override
  public boolean isDisabled() {
    return isDisabled;
  }

  @NonNull
  @Override
  public Runnable action() {
    return action;
  }

  @Nullable
  @Override
  public Runnable action2() {
    return action2;
  }

  @Override
  public String toString() {
    return "ADSettingsItem{"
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
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ADSettingsItem matches, not only this class, because the other side is read through its
    // accessors.
    if (o instanceof ADSettingsItem) {
      ADSettingsItem that = (ADSettingsItem) o;
      // The Runnables are compared with their own equals, which for a lambda is identity. Two
      // items built from separately created lambdas are therefore unequal even when every other
      // property matches. action2 is compared null-safely, so two null values count as equal.
      return (this.title.equals(that.title()))
          && (this.body.equals(that.body()))
          && (this.hasSwitch == that.hasSwitch())
          && (this.isChecked == that.isChecked())
          && (this.isDisabled == that.isDisabled())
          && (this.action.equals(that.action()))
          && (this.action2 == null ? that.action2() == null : this.action2.equals(that.action2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the properties in the same order as equals, multiplying by 1000003 and then XOR-ing in
    // each hash, so equal items give equal hashes. For example, h becomes 1000003 before the title
    // hash is XORed in. Booleans use 1231 for true and 1237 for false, as Boolean.hashCode does,
    // and a null action2 adds 0.
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= body.hashCode();
    h *= 1000003;
    h ^= hasSwitch ? 1231 : 1237;
    h *= 1000003;
    h ^= isChecked ? 1231 : 1237;
    h *= 1000003;
    h ^= isDisabled ? 1231 : 1237;
    h *= 1000003;
    h ^= action.hashCode();
    h *= 1000003;
    h ^= (action2 == null) ? 0 : action2.hashCode();
    return h;
  }

  static final class Builder extends co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder {
    private String title;
    private String body;
    /**
     * The flags are boxed Booleans so that null can mean "not set yet", which build() reports as
     * missing. A primitive would default to false and hide a forgotten call.
     */
    private Boolean hasSwitch;
    private Boolean isChecked;
    private Boolean isDisabled;
    private Runnable action;
    private Runnable action2;
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder title(String title) {
      // A null is rejected here at once, so build() only sees a null title when title() was never
      // called.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder body(String body) {
      if (body == null) {
        throw new NullPointerException("Null body");
      }
      this.body = body;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder hasSwitch(boolean hasSwitch) {
      this.hasSwitch = hasSwitch;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder isChecked(boolean isChecked) {
      this.isChecked = isChecked;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder isDisabled(boolean isDisabled) {
      this.isDisabled = isDisabled;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder action(Runnable action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }
    @Override
    public co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsItem.Builder action2(@Nullable Runnable action2) {
      // There is no null check because action2 is optional and build() does not require it.
      this.action2 = action2;
      return this;
    }
    @Override
    public ADSettingsItem build() {
      // Collects the name of each unset required property, each with a leading space, so that one
      // exception lists every gap. For example, a builder given only title and action fails with
      // "Missing required properties: body hasSwitch isChecked isDisabled".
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
      // The checks above guarantee that the Booleans are non-null at this point, so unboxing them
      // into the constructor cannot throw.
      return new AutoValue_ADSettingsItem(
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
