/*
 * Holds a log item, a granted flag and an integer account type as an immutable NCShareEvent,
 * created only through the nested Builder. Its setters store a value and return the same builder
 * for chaining. build() refuses to create the event until all three values have been given. equals
 * and hashCode use the same three properties.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.LogItem;

/**
 * Immutable value implementation of NCShareEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_NCShareEvent extends NCShareEvent {

  private final LogItem logItem;
  private final boolean granted;
  private final int accountType;

  private AutoValue_NCShareEvent(
      LogItem logItem,
      boolean granted,
      int accountType) {
    this.logItem = logItem;
    this.granted = granted;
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
  public int accountType() {
    return accountType;
  }

  @Override
  public String toString() {
    return "NCShareEvent{"
        + "logItem=" + logItem + ", "
        + "granted=" + granted + ", "
        + "accountType=" + accountType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NCShareEvent) {
      NCShareEvent that = (NCShareEvent) o;
      return (this.logItem.equals(that.logItem()))
           && (this.granted == that.granted())
           && (this.accountType == that.accountType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logItem.hashCode();
    h$ *= 1000003;
    h$ ^= granted ? 1231 : 1237;
    h$ *= 1000003;
    // accountType is XORed in unchanged. With the earlier steps fixed, accountType values 1 and 2
    // give hashes that differ only in their two lowest bits.
    h$ ^= accountType;
    return h$;
  }

  static final class Builder extends NCShareEvent.Builder {
    private LogItem logItem;
    private Boolean granted;
    private Integer accountType;
    Builder() {
    }
    @Override
    public NCShareEvent.Builder logItem(LogItem logItem) {
      // Null is rejected at once, so a null log item fails here with NullPointerException rather
      // than later in build().
      if (logItem == null) {
        throw new NullPointerException("Null logItem");
      }
      this.logItem = logItem;
      return this;
    }
    @Override
    public NCShareEvent.Builder granted(boolean granted) {
      this.granted = granted;
      return this;
    }
    @Override
    public NCShareEvent.Builder accountType(int accountType) {
      this.accountType = accountType;
      return this;
    }
    @Override
    public NCShareEvent build() {
      // build() does not clear the fields, so the same builder can be changed and built again to
      // make further events.
      String missing = "";
      if (this.logItem == null) {
        missing += " logItem";
      }
      if (this.granted == null) {
        missing += " granted";
      }
      if (this.accountType == null) {
        missing += " accountType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NCShareEvent(
          this.logItem,
          this.granted,
          this.accountType);
    }
  }

}
