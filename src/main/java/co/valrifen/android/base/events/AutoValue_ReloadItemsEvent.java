/*
 * Holds a company UUID and a long lastUpdated value as an immutable ReloadItemsEvent made through
 * the nested Builder. build() requires both values, and equals and hashCode use both.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of ReloadItemsEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_ReloadItemsEvent extends ReloadItemsEvent {

  private final String companyUuid;
  private final long lastUpdated;

  private AutoValue_ReloadItemsEvent(
      String companyUuid,
      long lastUpdated) {
    this.companyUuid = companyUuid;
    this.lastUpdated = lastUpdated;
  }

  @NonNull
  @Override
  public String companyUuid() {
    return companyUuid;
  }

  @Override
  public long lastUpdated() {
    return lastUpdated;
  }

  @Override
  public String toString() {
    return "ReloadItemsEvent{"
        + "companyUuid=" + companyUuid + ", "
        + "lastUpdated=" + lastUpdated
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReloadItemsEvent) {
      ReloadItemsEvent that = (ReloadItemsEvent) o;
      return (this.companyUuid.equals(that.companyUuid()))
           && (this.lastUpdated == that.lastUpdated());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= companyUuid.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit value into 32 bits by XORing its high and low halves, as Long.hashCode
    // does. Example: 4294967297 has high half 1 and low half 1, so it folds to 0, the same as
    // lastUpdated 0. The two values collide in the hash but remain unequal in equals.
    h$ ^= (int) ((lastUpdated >>> 32) ^ lastUpdated);
    return h$;
  }

  static final class Builder extends ReloadItemsEvent.Builder {
    private String companyUuid;
    /**
     * Long rather than long, so build() can tell an unset value from an explicit 0.
     */
    private Long lastUpdated;
    Builder() {
    }
    @Override
    public ReloadItemsEvent.Builder companyUuid(String companyUuid) {
      if (companyUuid == null) {
        throw new NullPointerException("Null companyUuid");
      }
      this.companyUuid = companyUuid;
      return this;
    }
    @Override
    public ReloadItemsEvent.Builder lastUpdated(long lastUpdated) {
      this.lastUpdated = lastUpdated;
      return this;
    }
    @Override
    public ReloadItemsEvent build() {
      String missing = "";
      if (this.companyUuid == null) {
        missing += " companyUuid";
      }
      if (this.lastUpdated == null) {
        missing += " lastUpdated";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReloadItemsEvent(
          this.companyUuid,
          this.lastUpdated);
    }
  }

}
