/*
 * Holds the account uuid, url and name for an AccountSelectedEvent in final fields that are set
 * once, through the nested Builder. Each Builder setter rejects null, and build refuses to create
 * an instance until all three strings are set. That lets the getters, equals and hashCode use the
 * fields without null checks. Two events with the same three strings compare equal and hash alike,
 * whichever code posted them.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of AccountSelectedEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_AccountSelectedEvent extends AccountSelectedEvent {

  private final String uuid;
  private final String url;
  private final String accountName;

  /**
   * Private, so build() is the only way to create an instance, and it passes values that have
   * already been checked for null.
   */
  private AutoValue_AccountSelectedEvent(
      String uuid,
      String url,
      String accountName) {
    this.uuid = uuid;
    this.url = url;
    this.accountName = accountName;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @NonNull
  @Override
  public String url() {
    return url;
  }

  @NonNull
  @Override
  public String accountName() {
    return accountName;
  }

  @Override
  public String toString() {
    return "AccountSelectedEvent{"
        + "uuid=" + uuid + ", "
        + "url=" + url + ", "
        + "accountName=" + accountName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AccountSelectedEvent, not only this class, and reads the other object's values
    // through its getters.
    if (o instanceof AccountSelectedEvent) {
      AccountSelectedEvent that = (AccountSelectedEvent) o;
      return (this.uuid.equals(that.uuid()))
           && (this.url.equals(that.url()))
           && (this.accountName.equals(that.accountName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. For each property in declaration order, it multiplies by 1000003 and then XORs
    // in that property's hash, so swapping the uuid and url values gives a different result. Int
    // overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    h$ ^= url.hashCode();
    h$ *= 1000003;
    h$ ^= accountName.hashCode();
    return h$;
  }

  static final class Builder extends AccountSelectedEvent.Builder {
    private String uuid;
    private String url;
    private String accountName;
    Builder() {
    }
    @Override
    public AccountSelectedEvent.Builder uuid(String uuid) {
      // Fails at once on null instead of at build time, and the exception names the property.
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public AccountSelectedEvent.Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public AccountSelectedEvent.Builder accountName(String accountName) {
      if (accountName == null) {
        throw new NullPointerException("Null accountName");
      }
      this.accountName = accountName;
      return this;
    }
    @Override
    public AccountSelectedEvent build() {
      // Collects the name of each unset property. For example, with uuid and url never set, the
      // message reads "Missing required properties: uuid url".
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.accountName == null) {
        missing += " accountName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccountSelectedEvent(
          this.uuid,
          this.url,
          this.accountName);
    }
  }

}
