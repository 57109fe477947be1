/*
 * Immutable value holding the items whose owner changes, the profile they move to, and an int
 * type, built only through its Builder. The Builder rejects null objects and refuses to build
 * until all three values are set, including type. equals accepts any
 * ChangeOwnershipOnItemCreatedEvent and compares all three through its accessors. hashCode mixes
 * the same three values, so equal events hash alike.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import java.util.List;

/**
 * Immutable value implementation of ChangeOwnershipOnItemCreatedEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_ChangeOwnershipOnItemCreatedEvent extends ChangeOwnershipOnItemCreatedEvent {

  private final List<UserItem> userItem;
  private final Profile profile;
  /**
   * A primitive in the value, so 0 is an ordinary value here.
   */
  private final int type;

  private AutoValue_ChangeOwnershipOnItemCreatedEvent(
      List<UserItem> userItem,
      Profile profile,
      int type) {
    this.userItem = userItem;
    this.profile = profile;
    this.type = type;
  }

  @NonNull
  @Override
  public List<UserItem> userItem() {
    return userItem;
  }

  @NonNull
  @Override
  public Profile profile() {
    return profile;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String toString() {
    return "ChangeOwnershipOnItemCreatedEvent{"
        + "userItem=" + userItem + ", "
        + "profile=" + profile + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangeOwnershipOnItemCreatedEvent) {
      ChangeOwnershipOnItemCreatedEvent that = (ChangeOwnershipOnItemCreatedEvent) o;
      // The lists and profiles compare with equals; type compares by value with ==.
      return (this.userItem.equals(that.userItem()))
           && (this.profile.equals(that.profile()))
           && (this.type == that.type());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userItem.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    h$ *= 1000003;
    // type goes in as it is, after the same multiply step used for the object fields.
    h$ ^= type;
    return h$;
  }

  static final class Builder extends ChangeOwnershipOnItemCreatedEvent.Builder {
    private List<UserItem> userItem;
    private Profile profile;
    /**
     * Boxed so that build can tell "never set" (null) apart from a type that was set to 0.
     */
    private Integer type;
    Builder() {
    }
    @Override
    public ChangeOwnershipOnItemCreatedEvent.Builder userItem(List<UserItem> userItem) {
      if (userItem == null) {
        throw new NullPointerException("Null userItem");
      }
      this.userItem = userItem;
      return this;
    }
    @Override
    public ChangeOwnershipOnItemCreatedEvent.Builder profile(Profile profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public ChangeOwnershipOnItemCreatedEvent.Builder type(int type) {
      this.type = type;
      return this;
    }
    @Override
    public ChangeOwnershipOnItemCreatedEvent build() {
      String missing = "";
      if (this.userItem == null) {
        missing += " userItem";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      // Leaving type unset fails here even though it is an int; with only profile set, the message
      // is "Missing required properties: userItem type".
      if (this.type == null) {
        missing += " type";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing type here cannot throw, because the check above ensured it was set.
      return new AutoValue_ChangeOwnershipOnItemCreatedEvent(
          this.userItem,
          this.profile,
          this.type);
    }
  }

}
