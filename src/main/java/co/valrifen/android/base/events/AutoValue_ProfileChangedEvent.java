/*
 * Holds a profile UUID, an optional Profile and an archived flag as an immutable
 * ProfileChangedEvent. The nested Builder requires uuid and isArchived, while userProfile may be
 * left unset or set to null, so build() checks only the first two. equals and hashCode treat a
 * null profile as a value of its own: two events with null profiles can be equal, and a null
 * profile adds 0 to the hash.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.valrifen.android.base.database.entities.Profile;

/**
 * Immutable value implementation of ProfileChangedEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_ProfileChangedEvent extends ProfileChangedEvent {

  private final String uuid;
  private final Profile userProfile;
  private final boolean isArchived;

  private AutoValue_ProfileChangedEvent(
      String uuid,
      Profile userProfile,
      boolean isArchived) {
    this.uuid = uuid;
    this.userProfile = userProfile;
    this.isArchived = isArchived;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Nullable
  @Override
  public Profile userProfile() {
    return userProfile;
  }

  @Override
  public boolean isArchived() {
    return isArchived;
  }

  @Override
  public String toString() {
    return "ProfileChangedEvent{"
        + "uuid=" + uuid + ", "
        + "userProfile=" + userProfile + ", "
        + "isArchived=" + isArchived
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProfileChangedEvent) {
      ProfileChangedEvent that = (ProfileChangedEvent) o;
      // The ternary keeps a null userProfile from being dereferenced. Null equals only null;
      // otherwise the Profile's own equals decides.
      return (this.uuid.equals(that.uuid()))
           && ((this.userProfile == null) ? (that.userProfile() == null) : this.userProfile.equals(that.userProfile()))
           && (this.isArchived == that.isArchived());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    // A null profile contributes 0, so events that are equal under the null rule in equals also
    // hash alike.
    h$ ^= (userProfile == null) ? 0 : userProfile.hashCode();
    h$ *= 1000003;
    h$ ^= isArchived ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends ProfileChangedEvent.Builder {
    private String uuid;
    private Profile userProfile;
    private Boolean isArchived;
    Builder() {
    }
    @Override
    public ProfileChangedEvent.Builder uuid(String uuid) {
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public ProfileChangedEvent.Builder userProfile(Profile userProfile) {
      // Unlike uuid, there is no null check here: passing null is allowed and leaves the event
      // without a profile.
      this.userProfile = userProfile;
      return this;
    }
    @Override
    public ProfileChangedEvent.Builder isArchived(boolean isArchived) {
      this.isArchived = isArchived;
      return this;
    }
    @Override
    public ProfileChangedEvent build() {
      // userProfile is not checked, so an event built without calling userProfile(...) has a null
      // profile.
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (this.isArchived == null) {
        missing += " isArchived";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ProfileChangedEvent(
          this.uuid,
          this.userProfile,
          this.isArchived);
    }
  }

}
