/*
 * An immutable SharingUserEvent holds a user and a sharingWith flag, and it can only be created
 * through the nested Builder. The builder's build() checks that both values were set before it
 * calls the private constructor. equals accepts any SharingUserEvent, not just this class; it
 * compares user with equals and the flag with ==. hashCode mixes the same two values, so two equal
 * events always hash alike.
 */
package co.valrifen.android.main.sharing_center.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.User;

/**
 * Immutable value implementation of SharingUserEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_SharingUserEvent extends SharingUserEvent {

  private final User user;
  private final boolean sharingWith;

  /**
   * Only Builder.build() calls this, after its checks, so user is never null here, and equals and
   * hashCode can dereference it without a guard.
   */
  private AutoValue_SharingUserEvent(
      User user,
      boolean sharingWith) {
    this.user = user;
    this.sharingWith = sharingWith;
  }

  @NonNull
  @Override
  public User user() {
    return user;
  }

  @Override
  public boolean sharingWith() {
    return sharingWith;
  }

  @Override
  public String toString() {
    return "SharingUserEvent{"
        + "user=" + user + ", "
        + "sharingWith=" + sharingWith
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SharingUserEvent) {
      SharingUserEvent that = (SharingUserEvent) o;
      return (this.user.equals(that.user()))
           && (this.sharingWith == that.sharingWith());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= user.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag hashes
    // as a boxed Boolean would.
    h$ ^= sharingWith ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends SharingUserEvent.Builder {
    private User user;
    /**
     * This is boxed so that null means "never set"; a primitive could not tell an unset flag from
     * false.
     */
    private Boolean sharingWith;
    Builder() {
    }
    @Override
    public SharingUserEvent.Builder user(User user) {
      // A null user is rejected here, at set time, rather than later in build().
      if (user == null) {
        throw new NullPointerException("Null user");
      }
      this.user = user;
      return this;
    }
    @Override
    public SharingUserEvent.Builder sharingWith(boolean sharingWith) {
      this.sharingWith = sharingWith;
      return this;
    }
    @Override
    public SharingUserEvent build() {
      // Collects every missing name before throwing; for example, an empty builder fails with
      // "Missing required properties: user sharingWith".
      String missing = "";
      if (this.user == null) {
        missing += " user";
      }
      if (this.sharingWith == null) {
        missing += " sharingWith";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SharingUserEvent(
          this.user,
          this.sharingWith);
    }
  }

}
