/*
 * Holds the six values of one profile row as an immutable object. Instances are created only by
 * Builder.build, because the constructor is private. build refuses to proceed unless title,
 * hasExtra and action were given, while body, icon and extraInfo may stay null. equals and
 * hashCode cover all six values, and equals reads the other object through ProfileItem's
 * accessors.
 */
package co.valrifen.android.main.profile;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Immutable value implementation of ProfileItem; equality and hash depend only on its properties.
 */
final class AutoValue_ProfileItem extends ProfileItem {

  private final String title;
  private final String body;
  private final Drawable icon;
  private final boolean hasExtra;
  private final String extraInfo;
  private final Runnable action;

  private AutoValue_ProfileItem(
      String title,
      @Nullable String body,
      @Nullable Drawable icon,
      boolean hasExtra,
      @Nullable String extraInfo,
      Runnable action) {
    this.title = title;
    this.body = body;
    this.icon = icon;
    this.hasExtra = hasExtra;
    this.extraInfo = extraInfo;
    this.action = action;
  }

  @Override
  public String title() {
    return title;
  }

  @Nullable
  @Override
  public String body() {
    return body;
  }

  @Nullable
  @Override
  public Drawable icon() {
    return icon;
  }

  @Override
  public boolean hasExtra() {
    return hasExtra;
  }

  @Nullable
  @Override
  public String extraInfo() {
    return extraInfo;
  }

  @Override
  public Runnable action() {
    return action;
  }

  @Override
  public String toString() {
    return "ProfileItem{"
        + "title=" + title + ", "
        + "body=" + body + ", "
        + "icon=" + icon + ", "
        + "hasExtra=" + hasExtra + ", "
        + "extraInfo=" + extraInfo + ", "
        + "action=" + action
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProfileItem is accepted, not only this class, because the other side is read through its
    // accessors. title and action are dereferenced without null checks because the builder never
    // lets them be null.
    if (o instanceof ProfileItem) {
      ProfileItem that = (ProfileItem) o;
      // icon and action are compared with their own equals. For a lambda Runnable that means the
      // same instance, so two rows built with separate lambdas are unequal even when every text
      // matches.
      return (this.title.equals(that.title()))
           && ((this.body == null) ? (that.body() == null) : this.body.equals(that.body()))
           && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
           && (this.hasExtra == that.hasExtra())
           && ((this.extraInfo == null) ? (that.extraInfo() == null) : this.extraInfo.equals(that.extraInfo()))
           && (this.action.equals(that.action()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property multiplies by 1000003 and xors in that property's hash.
    // A null counts as 0, and the boolean contributes 1231 for true and 1237 for false, the values
    // Boolean.hashCode gives.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= (body == null) ? 0 : body.hashCode();
    h$ *= 1000003;
    h$ ^= (icon == null) ? 0 : icon.hashCode();
    h$ *= 1000003;
    h$ ^= hasExtra ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (extraInfo == null) ? 0 : extraInfo.hashCode();
    h$ *= 1000003;
    h$ ^= action.hashCode();
    return h$;
  }

  static final class Builder extends ProfileItem.Builder {
    private String title;
    private String body;
    private Drawable icon;
    /**
     * Boxed so that build can tell an unset hasExtra (null) apart from an explicit false.
     */
    private Boolean hasExtra;
    private String extraInfo;
    private Runnable action;
    Builder() {
    }
    @Override
    public ProfileItem.Builder title(String title) {
      // A null title is rejected right here with a NullPointerException, while a title that was
      // never set is caught only later in build; action follows the same rule.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public ProfileItem.Builder body(@Nullable String body) {
      this.body = body;
      return this;
    }
    @Override
    public ProfileItem.Builder icon(@Nullable Drawable icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public ProfileItem.Builder hasExtra(boolean hasExtra) {
      this.hasExtra = hasExtra;
      return this;
    }
    @Override
    public ProfileItem.Builder extraInfo(@Nullable String extraInfo) {
      this.extraInfo = extraInfo;
      return this;
    }
    @Override
    public ProfileItem.Builder action(Runnable action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }
    @Override
    public ProfileItem build() {
      // Collects every missing property before throwing. For example, with only title set, missing
      // becomes " hasExtra" and then " hasExtra action", giving the message "Missing required
      // properties: hasExtra action".
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.hasExtra == null) {
        missing += " hasExtra";
      }
      if (this.action == null) {
        missing += " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ProfileItem(
          this.title,
          this.body,
          this.icon,
          this.hasExtra,
          this.extraInfo,
          this.action);
    }
  }

}
