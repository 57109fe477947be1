/*
 * Holds a log item, a granted flag, a useCredentials flag and an integer account type as an
 * immutable NCRequestEvent. Callers fill the nested Builder in any order and then call build().
 * build() lists every property still unset and throws before the private constructor runs. equals
 * compares against any NCRequestEvent through its accessors, and hashCode folds the same four
 * properties, so equal events hash alike.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

/**
 * Immutable value implementation of NCRequestEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_NCRequestEvent extends NCRequestEvent {

  private final LogItem logItem;
  private final boolean granted;
  private final boolean useCredentials;
  private final int accountType;

  private AutoValue_NCRequestEvent(
      LogItem logItem,
      boolean granted,
      boolean useCredentials,
      int accountType) {
    this.logItem = logItem;
    this.granted = granted;
    this.useCredentials = useCredentials;
    this.accountType = accountType;
  }

  @NonNull
  @Override
  public LogItem logItem() {
    return logItem;
  }

  @Override
  public boolean granted() {
    return granted;
  }

  @Override
  public boolean useCredentials() {
    return useCredentials;
  }

  @Override
  public int accountType() {
    return accountType;
  }

  @Override
  public String toString() {
    return "NCRequestEvent{"
        + "logItem=" + logItem + ", "
        + "granted=" + granted + ", "
        + "useCredentials=" + useCredentials + ", "
        + "accountType=" + accountType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NCRequestEvent) {
      NCRequestEvent that = (NCRequestEvent) o;
      // logItem is never null here, because the builder rejects null and build() requires it, so
      // it is dereferenced without a check. instanceof has already turned a null o into false.
      return (this.logItem.equals(that.logItem()))
           && (this.granted == that.granted())
           && (this.useCredentials == that.useCredentials())
           && (this.accountType == that.accountType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property. With the two booleans as
    // true,false versus false,true, the values 1231 and 1237 meet different multipliers, so the
    // two events get different inputs to the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logItem.hashCode();
    h$ *= 1000003;
    h$ ^= granted ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= useCredentials ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= accountType;
    return h$;
  }

  static final class Builder extends NCRequestEvent.Builder {
    private LogItem logItem;
    private Boolean granted;
    private Boolean useCredentials;
    /**
     * Integer rather than int, so an accountType that was never set stays null and build() reports
     * it; 0 counts as a valid explicit value once set.
     */
    private Integer accountType;
    Builder() {
    }
    @Override
    public NCRequestEvent.Builder logItem(LogItem logItem) {
      if (logItem == null) {
        throw new NullPointerException("Null logItem");
      }
      this.logItem = logItem;
      return this;
    }
    @Override
    public NCRequestEvent.Builder granted(boolean granted) {
      this.granted = granted;
      return this;
    }
    @Override
    public NCRequestEvent.Builder useCredentials(boolean useCredentials) {
      this.useCredentials = useCredentials;
      return this;
    }
    @Override
    public NCRequestEvent.Builder accountType(int accountType) {
      this.accountType = accountType;
      return this;
    }
    @Override
    public NCRequestEvent build() {
      String missing = "";
      if (this.logItem == null) {
        missing += " logItem";
      }
      if (this.granted == null) {
        missing += " granted";
      }
      if (this.useCredentials == null) {
        missing += " useCredentials";
      }
      if (this.accountType == null) {
        missing += " accountType";
      }
      // Example: if only logItem and granted were set, the message is "Missing required
      // properties: useCredentials accountType", with names in the order they were checked.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NCRequestEvent(
          this.logItem,
          this.granted,
          this.useCredentials,
          this.accountType);
    }
  }

}
