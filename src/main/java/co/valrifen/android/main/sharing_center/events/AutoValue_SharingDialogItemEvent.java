/*
 * Holds the single uuid of a SharingDialogItemEvent, the item taken out of the sharing dialog.
 * Instances come only from the nested Builder, whose build fails without a uuid. Two events are
 * equal when their uuids are equal, and the hash depends only on the uuid.
 */
package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of SharingDialogItemEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_SharingDialogItemEvent extends SharingDialogItemEvent {

  private final String uuid;

  private AutoValue_SharingDialogItemEvent(
      String uuid) {
    this.uuid = uuid;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Override
  public String toString() {
    return "SharingDialogItemEvent{"
        + "uuid=" + uuid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SharingDialogItemEvent) {
      SharingDialogItemEvent that = (SharingDialogItemEvent) o;
      return (this.uuid.equals(that.uuid()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // 1 times 1000003, XOR the uuid's hash: 1000003 ^ uuid.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    return h$;
  }

  static final class Builder extends SharingDialogItemEvent.Builder {
    private String uuid;
    Builder() {
    }
    @Override
    public SharingDialogItemEvent.Builder uuid(String uuid) {
      // A null uuid fails here with a NullPointerException, not later in build.
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public SharingDialogItemEvent build() {
      // Reached only if uuid was never set; the message then reads "Missing required properties:
      // uuid".
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SharingDialogItemEvent(
          this.uuid);
    }
  }

}
