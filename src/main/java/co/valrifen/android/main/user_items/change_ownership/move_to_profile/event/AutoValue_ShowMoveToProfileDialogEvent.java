/*
 * Wraps one RealmResults of user items as an immutable value, created only through the nested
 * Builder, which throws on a null argument and on build without userItems. equals and hashCode
 * depend only on that results object.
 */
package co.valrifen.android.main.user_items.change_ownership.move_to_profile.event;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserItem;

import io.realm.RealmResults;

final class AutoValue_ShowMoveToProfileDialogEvent extends ShowMoveToProfileDialogEvent {

  private final RealmResults<UserItem> userItems;

  private AutoValue_ShowMoveToProfileDialogEvent(
      RealmResults<UserItem> userItems) {
    this.userItems = userItems;
  }

  @NonNull
  @Override
  public RealmResults<UserItem> userItems() {
    return userItems;
  }

  @Override
  public String toString() {
    return "ShowMoveToProfileDialogEvent{"
        + "userItems=" + userItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowMoveToProfileDialogEvent) {
      ShowMoveToProfileDialogEvent that = (ShowMoveToProfileDialogEvent) o;
      // Equality is delegated entirely to the RealmResults own equals, so two events match only as
      // far as their results do.
      return (this.userItems.equals(that.userItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a single field this comes to 1000003 XOR userItems.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userItems.hashCode();
    return h$;
  }

  static final class Builder extends ShowMoveToProfileDialogEvent.Builder {
    private RealmResults<UserItem> userItems;
    Builder() {
    }
    @Override
    public ShowMoveToProfileDialogEvent.Builder userItems(RealmResults<UserItem> userItems) {
      if (userItems == null) {
        throw new NullPointerException("Null userItems");
      }
      this.userItems = userItems;
      return this;
    }
    @Override
    public ShowMoveToProfileDialogEvent build() {
      // If userItems was never set the message is "Missing required properties: userItems" and no
      // event is created.
      String missing = "";
      if (this.userItems == null) {
        missing += " userItems";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShowMoveToProfileDialogEvent(
          this.userItems);
    }
  }

}
