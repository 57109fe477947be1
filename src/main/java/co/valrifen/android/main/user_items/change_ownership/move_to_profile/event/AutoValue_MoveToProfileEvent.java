/*
 * Holds an immutable pair of a list of user items and a target profile, created only through the
 * nested Builder. Each builder setter rejects null, and build fails if either value was never set.
 * equals and hashCode use both values, so two events with equal lists and equal profiles compare
 * equal.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.event;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserItem;

import java.util.List;

final class AutoValue_MoveToProfileEvent extends MoveToProfileEvent {

  private final List<UserItem> userItem;
  private final Profile profile;

  private AutoValue_MoveToProfileEvent(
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
    return "MoveToProfileEvent{"
        + "userItem=" + userItem + ", "
        + "profile=" + profile
        + "}";
  }

  /**
   * Accepts any MoveToProfileEvent and compares through its accessors, not only this concrete
   * class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MoveToProfileEvent) {
      MoveToProfileEvent that = (MoveToProfileEvent) o;
      return (this.userItem.equals(that.userItem()))
           && (this.profile.equals(that.profile()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and for each field multiplies by 1000003 then XORs in that field's hash, so the
    // order userItem then profile affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userItem.hashCode();
    h$ *= 1000003;
    h$ ^= profile.hashCode();
    return h$;
  }

  static final class Builder extends MoveToProfileEvent.Builder {
    private List<UserItem> userItem;
    private Profile profile;
    Builder() {
    }
    @Override
    public MoveToProfileEvent.Builder userItem(List<UserItem> userItem) {
      if (userItem == null) {
        throw new NullPointerException("Null userItem");
      }
      this.userItem = userItem;
      return this;
    }
    @Override
    public MoveToProfileEvent.Builder profile(Profile profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public MoveToProfileEvent build() {
      // Names of unset fields are appended with a leading space; with neither set the message
      // reads "Missing required properties: userItem profile".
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
      return new AutoValue_MoveToProfileEvent(
          this.userItem,
          this.profile);
    }
  }

}
