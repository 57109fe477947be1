/*
 * Holds a UserAccount and a restored password string as an immutable RestorePasswordEvent built
 * through the nested Builder. The builder requires both values and rejects null for each.
 * toString() hides the password, but equals and hashCode still include it. So two events for the
 * same account with different passwords are not equal.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.UserAccount;

/**
 * Immutable value implementation of RestorePasswordEvent; equality and hash depend only on its
 * properties.
 * toString() leaves out the secret values, because events are written to the log.
 */
final class AutoValue_RestorePasswordEvent extends RestorePasswordEvent {

  private final UserAccount account;
  private final String restoredPass;

  private AutoValue_RestorePasswordEvent(
      UserAccount account,
      String restoredPass) {
    this.account = account;
    this.restoredPass = restoredPass;
  }

  @NonNull
  @Override
  public UserAccount account() {
    return account;
  }

  @NonNull
  @Override
  public String restoredPass() {
    // Returns the password as given; only toString() masks it, so anything that logs this
    // accessor's result writes out the password itself.
    return restoredPass;
  }

  @Override
  public String toString() {
    return "RestorePasswordEvent{"
        + "account=" + account + ", "
        + "restoredPass=***"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RestorePasswordEvent) {
      RestorePasswordEvent that = (RestorePasswordEvent) o;
      return (this.account.equals(that.account()))
           && (this.restoredPass.equals(that.restoredPass()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= account.hashCode();
    h$ *= 1000003;
    // The password's hash is part of the event's hash, so the same account with a different
    // password normally produces a different hash.
    h$ ^= restoredPass.hashCode();
    return h$;
  }

  static final class Builder extends RestorePasswordEvent.Builder {
    private UserAccount account;
    private String restoredPass;
    Builder() {
    }
    @Override
    public RestorePasswordEvent.Builder account(UserAccount account) {
      if (account == null) {
        throw new NullPointerException("Null account");
      }
      this.account = account;
      return this;
    }
    @Override
    public RestorePasswordEvent.Builder restoredPass(String restoredPass) {
      if (restoredPass == null) {
        throw new NullPointerException("Null restoredPass");
      }
      this.restoredPass = restoredPass;
      return this;
    }
    @Override
    public RestorePasswordEvent build() {
      String missing = "";
      if (this.account == null) {
        missing += " account";
      }
      if (this.restoredPass == null) {
        missing += " restoredPass";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_RestorePasswordEvent(
          this.account,
          this.restoredPass);
    }
  }

}
