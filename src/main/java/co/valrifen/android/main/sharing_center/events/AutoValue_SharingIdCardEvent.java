/*
 * Holds the uuid, shareId and sharingWith of a SharingIdCardEvent in final fields. The nested
 * Builder is the only way to make one, and its build throws unless every property was set, so uuid
 * is never null. equals matches any SharingIdCardEvent with the same three accessor values, and
 * hashCode mixes the same three fields.
 */
package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of SharingIdCardEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_SharingIdCardEvent extends SharingIdCardEvent {

  private final String uuid;
  private final int shareId;
  private final boolean sharingWith;

  private AutoValue_SharingIdCardEvent(
      String uuid,
      int shareId,
      boolean sharingWith) {
    this.uuid = uuid;
    this.shareId = shareId;
    this.sharingWith = sharingWith;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Override
  public int shareId() {
    return shareId;
  }

  @Override
  public boolean sharingWith() {
    return sharingWith;
  }

  @Override
  public String toString() {
    return "SharingIdCardEvent{"
        + "uuid=" + uuid + ", "
        + "shareId=" + shareId + ", "
        + "sharingWith=" + sharingWith
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SharingIdCardEvent) {
      SharingIdCardEvent that = (SharingIdCardEvent) o;
      return (this.uuid.equals(that.uuid()))
           && (this.shareId == that.shareId())
           && (this.sharingWith == that.sharingWith());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1; for each field it multiplies by 1000003 and XORs in that field's hash, wrapping
    // on overflow. true counts as 1231 and false as 1237.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    h$ ^= shareId;
    h$ *= 1000003;
    h$ ^= sharingWith ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends SharingIdCardEvent.Builder {
    private String uuid;
    /**
     * Boxed so that null means not yet set; a primitive default of 0 or false would pass as a real
     * value.
     */
    private Integer shareId;
    private Boolean sharingWith;
    Builder() {
    }
    @Override
    public SharingIdCardEvent.Builder uuid(String uuid) {
      // Rejects a null uuid at the call with a NullPointerException.
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public SharingIdCardEvent.Builder shareId(int shareId) {
      this.shareId = shareId;
      return this;
    }
    @Override
    public SharingIdCardEvent.Builder sharingWith(boolean sharingWith) {
      this.sharingWith = sharingWith;
      return this;
    }
    @Override
    public SharingIdCardEvent build() {
      // Collects all unset names before throwing, e.g. a fresh builder gives "Missing required
      // properties: uuid shareId sharingWith".
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (this.shareId == null) {
        missing += " shareId";
      }
      if (this.sharingWith == null) {
        missing += " sharingWith";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SharingIdCardEvent(
          this.uuid,
          this.shareId,
          this.sharingWith);
    }
  }

}
