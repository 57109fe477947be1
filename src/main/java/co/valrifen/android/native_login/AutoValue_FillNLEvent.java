/*
 * Holds the data for one fill event: a required uuid and autoFill flag, and optional username,
 * password, URL and two-factor token. Builder collects values in any order, and build checks the
 * two required ones before creating the immutable instance. equals compares all six properties
 * through the FillNLEvent accessors, so it also works against other FillNLEvent implementations,
 * and hashCode mixes the same six, keeping the two consistent.
 */
package co.valrifen.android.native_login;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Immutable value implementation of FillNLEvent; equality and hash depend only on its
 * properties.
 * toString() leaves out the secret values, because events are written to the log.
 */
final class AutoValue_FillNLEvent extends FillNLEvent {

  private final String uuid;
  private final String username;
  private final String password;
  private final String url;
  private final boolean autoFill;
  private final String twoFactAuthToken;

  /**
   * Private, so instances come only from Builder.build after uuid and autoFill have been checked.
   */
  private AutoValue_FillNLEvent(
      String uuid,
      String username,
      String password,
      String url,
      boolean autoFill,
      String twoFactAuthToken) {
    this.uuid = uuid;
    this.username = username;
    this.password = password;
    this.url = url;
    this.autoFill = autoFill;
    this.twoFactAuthToken = twoFactAuthToken;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Nullable
  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public String password() {
    return password;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Override
  public boolean autoFill() {
    return autoFill;
  }

  @Nullable
  @Override
  public String twoFactAuthToken() {
    return twoFactAuthToken;
  }

  @Override
  public String toString() {
    return "FillNLEvent{"
        + "uuid=" + uuid + ", "
        + "username=" + username + ", "
        + "password=***" + ", "
        + "url=" + url + ", "
        + "autoFill=" + autoFill + ", "
        + "twoFactAuthToken=***"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FillNLEvent) {
      FillNLEvent that = (FillNLEvent) o;
      // uuid is compared without a null check because the uuid setter and build both reject null;
      // the other strings count two nulls as equal.
      return (this.uuid.equals(that.uuid()))
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && (this.autoFill == that.autoFill())
           && ((this.twoFactAuthToken == null) ? (that.twoFactAuthToken() == null) : this.twoFactAuthToken.equals(that.twoFactAuthToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies by the same constant and XORs in one property, in declaration order; a
    // null string contributes 0.
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    h$ ^= (username == null) ? 0 : username.hashCode();
    h$ *= 1000003;
    h$ ^= (password == null) ? 0 : password.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    // Uses 1231 and 1237, the values Boolean.hashCode gives for true and false.
    h$ ^= autoFill ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (twoFactAuthToken == null) ? 0 : twoFactAuthToken.hashCode();
    return h$;
  }

  static final class Builder extends FillNLEvent.Builder {
    private String uuid;
    private String username;
    private String password;
    private String url;
    /**
     * Boxed so build can tell an unset flag, held as null, from false.
     */
    private Boolean autoFill;
    private String twoFactAuthToken;
    Builder() {
    }
    @Override
    public FillNLEvent.Builder uuid(String uuid) {
      // Rejects null at once; build separately reports a uuid that was never set.
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public FillNLEvent.Builder username(String username) {
      this.username = username;
      return this;
    }
    @Override
    public FillNLEvent.Builder password(String password) {
      this.password = password;
      return this;
    }
    @Override
    public FillNLEvent.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public FillNLEvent.Builder autoFill(boolean autoFill) {
      this.autoFill = autoFill;
      return this;
    }
    @Override
    public FillNLEvent.Builder twoFactAuthToken(String twoFactAuthToken) {
      this.twoFactAuthToken = twoFactAuthToken;
      return this;
    }
    @Override
    public FillNLEvent build() {
      // Collects every missing name before throwing, so with neither set the message is "Missing
      // required properties: uuid autoFill".
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (this.autoFill == null) {
        missing += " autoFill";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.autoFill is unboxed here; the check above guarantees it is not null.
      return new AutoValue_FillNLEvent(
          this.uuid,
          this.username,
          this.password,
          this.url,
          this.autoFill,
          this.twoFactAuthToken);
    }
  }

}
