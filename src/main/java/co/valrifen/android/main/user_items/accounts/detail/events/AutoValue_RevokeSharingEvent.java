/*
 * Holds a revoke request: the server share id, the account uuid and an optional share. The nested
 * Builder demands shareId and uuid before build, and equals and hashCode cover all three values.
 */
package co.valrifen.android.main.user_items.accounts.detail.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Share;

/**
 * Immutable value implementation of RevokeSharingEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_RevokeSharingEvent extends RevokeSharingEvent {

  private final int shareId;
  private final String uuid;
  private final Share share;

  private AutoValue_RevokeSharingEvent(
      int shareId,
      String uuid,
      Share share) {
    this.shareId = shareId;
    this.uuid = uuid;
    this.share = share;
  }

  @Override
  public int shareId() {
    return shareId;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Nullable
  @Override
  public Share share() {
    return share;
  }

  @Override
  public String toString() {
    return "RevokeSharingEvent{"
        + "shareId=" + shareId + ", "
        + "uuid=" + uuid + ", "
        + "share=" + share
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RevokeSharingEvent) {
      RevokeSharingEvent that = (RevokeSharingEvent) o;
      // The other side is read through its accessors, so any RevokeSharingEvent compares by value,
      // and a null share equals only another null share.
      return (this.shareId == that.shareId())
           && (this.uuid.equals(that.uuid()))
           && ((this.share == null) ? (that.share() == null) : this.share.equals(that.share()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each field is folded in by multiplying the running value by the constant and XOR-ing in the
    // field's hash, and a null share contributes 0.
    h$ *= 1000003;
    h$ ^= shareId;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    h$ ^= (share == null) ? 0 : share.hashCode();
    return h$;
  }

  static final class Builder extends RevokeSharingEvent.Builder {
    /**
     * An Integer lets build tell an unset id from any int value, including 0.
     */
    private Integer shareId;
    private String uuid;
    private Share share;
    Builder() {
    }
    @Override
    public RevokeSharingEvent.Builder shareId(int shareId) {
      this.shareId = shareId;
      return this;
    }
    @Override
    public RevokeSharingEvent.Builder uuid(String uuid) {
      // A null uuid fails at the setter, so build only has to check whether uuid was set at all.
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public RevokeSharingEvent.Builder share(Share share) {
      // share is optional and may stay null.
      this.share = share;
      return this;
    }
    @Override
    public RevokeSharingEvent build() {
      // Missing names are collected so one exception lists them all, e.g. neither set gives
      // "Missing required properties: shareId uuid".
      String missing = "";
      if (this.shareId == null) {
        missing += " shareId";
      }
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RevokeSharingEvent(
          this.shareId,
          this.uuid,
          this.share);
    }
  }

}
