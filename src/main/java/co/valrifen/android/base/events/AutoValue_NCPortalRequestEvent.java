/*
 * Holds a log item and a granted flag as an immutable NCPortalRequestEvent. The constructor is
 * private, so instances are made only through the nested Builder, whose build() checks that both
 * values were set. Because the setter rejects null and build() requires the log item, an instance
 * never holds a null log item. equals and hashCode read the same two properties, so events built
 * from equal values compare equal and hash alike.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

/**
 * Immutable value implementation of NCPortalRequestEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_NCPortalRequestEvent extends NCPortalRequestEvent {

  private final LogItem logItem;
  private final boolean granted;

  private AutoValue_NCPortalRequestEvent(
      LogItem logItem,
      boolean granted) {
    this.logItem = logItem;
    this.granted = granted;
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
  public String toString() {
    return "NCPortalRequestEvent{"
        + "logItem=" + logItem + ", "
        + "granted=" + granted
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NCPortalRequestEvent) {
      NCPortalRequestEvent that = (NCPortalRequestEvent) o;
      return (this.logItem.equals(that.logItem()))
           && (this.granted == that.granted());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before each XOR, so field order affects the result.
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logItem.hashCode();
    h$ *= 1000003;
    h$ ^= granted ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends NCPortalRequestEvent.Builder {
    private LogItem logItem;
    /**
     * Boxed so that null can mean granted(...) was never called. A primitive would default to
     * false, and build() could not tell an unset flag from an explicit false.
     */
    private Boolean granted;
    Builder() {
    }
    @Override
    public NCPortalRequestEvent.Builder logItem(LogItem logItem) {
      if (logItem == null) {
        throw new NullPointerException("Null logItem");
      }
      this.logItem = logItem;
      return this;
    }
    @Override
    public NCPortalRequestEvent.Builder granted(boolean granted) {
      this.granted = granted;
      return this;
    }
    @Override
    public NCPortalRequestEvent build() {
      String missing = "";
      if (this.logItem == null) {
        missing += " logItem";
      }
      if (this.granted == null) {
        missing += " granted";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NCPortalRequestEvent(
          this.logItem,
          this.granted);
    }
  }

}
