/*
 * Immutable value holding the items whose owner changes and the profile they move to. It is built
 * only through its Builder, which rejects nulls and refuses to build until both values are set.
 * equals accepts any ChangeOwnershipEvent and compares through its accessors, and hashCode mixes
 * the same two values, so events with equal lists and profiles compare and hash alike.
 */
package co.valrifen.android.main.user_items.change_ownership;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import java.util.List;

/**
 * Immutable value implementation of ChangeOwnershipEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_ChangeOwnershipEvent extends ChangeOwnershipEvent {

  /**
   * Never null: the private constructor is reached only from build, which has checked both values.
   */
  private final List<UserItem> userItem;
  private final Profile profile;

  private AutoValue_ChangeOwnershipEvent(
      List<UserItem> userItem,
      Profile profile) {
    this.userItem = userItem;
    this.profile = profile;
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
  public String toString() {
    return "ChangeOwnershipEvent{"
        + "userItem=" + userItem + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test is against the abstract type, so any ChangeOwnershipEvent whose
    // accessors return equal values compares equal.
    if (o instanceof ChangeOwnershipEvent) {
      ChangeOwnershipEvent that = (ChangeOwnershipEvent) o;
      return (this.userItem.equals(that.userItem()))
           && (this.profile.equals(that.profile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then xors the next field's hash: ((1 * 1000003) ^
    // hash(userItem)) * 1000003 ^ hash(profile), with int overflow wrapping around.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userItem.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    return h$;
  }

  static final class Builder extends ChangeOwnershipEvent.Builder {
    private List<UserItem> userItem;
    private Profile profile;
    Builder() {
    }
    @Override
    public ChangeOwnershipEvent.Builder userItem(List<UserItem> userItem) {
      // Nulls fail at the setter, so build only has to look for values that were never set.
      if (userItem == null) {
        throw new NullPointerException("Null userItem");
      }
      this.userItem = userItem;
      return this;
    }
    @Override
    public ChangeOwnershipEvent.Builder profile(Profile profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public ChangeOwnershipEvent build() {
      // Collects every missing name before failing; with neither value set the message is "Missing
      // required properties: userItem profile".
      String missing = "";
      if (this.userItem == null) {
        missing += " userItem";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ChangeOwnershipEvent(
          this.userItem,
          this.profile);
    }
  }

}
