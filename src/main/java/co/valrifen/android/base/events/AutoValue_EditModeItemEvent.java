/*
 * Holds the uuid and int account type for an EditModeItemEvent. The Builder stores the type in a
 * boxed Integer, so an unset type can be told apart from 0. build throws unless both the uuid and
 * the type were given. Two events are equal only when they have the same uuid string and the same
 * type number.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of EditModeItemEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_EditModeItemEvent extends EditModeItemEvent {

  private final String uuid;
  /**
   * Returned by the getter unchanged; the code puts no range on this value.
   */
  private final int accountType;

  private AutoValue_EditModeItemEvent(
      String uuid,
      int accountType) {
    this.uuid = uuid;
    this.accountType = accountType;
  }

  @NonNull
  @Override
  public String uuid() {
    return uuid;
  }

  @Override
  public int accountType() {
    return accountType;
  }

  @Override
  public String toString() {
    return "EditModeItemEvent{"
        + "uuid=" + uuid + ", "
        + "accountType=" + accountType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EditModeItemEvent) {
      EditModeItemEvent that = (EditModeItemEvent) o;
      // The int is compared with ==, and the uuid with String.equals.
      return (this.uuid.equals(that.uuid()))
           && (this.accountType == that.accountType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= uuid.hashCode();
    h$ *= 1000003;
    // The raw int goes in unchanged, so nearby types such as 1 and 2 produce hashes that differ
    // only in their low bits.
    h$ ^= accountType;
    return h$;
  }

  static final class Builder extends EditModeItemEvent.Builder {
    private String uuid;
    /**
     * Boxed so that null means accountType was never called; a value of 0 counts as set.
     */
    private Integer accountType;
    Builder() {
    }
    @Override
    public EditModeItemEvent.Builder uuid(String uuid) {
      if (uuid == null) {
        throw new NullPointerException("Null uuid");
      }
      this.uuid = uuid;
      return this;
    }
    @Override
    public EditModeItemEvent.Builder accountType(int accountType) {
      this.accountType = accountType;
      return this;
    }
    @Override
    public EditModeItemEvent build() {
      // For example, if the uuid is set but the type is not, the message is "Missing required
      // properties: accountType".
      String missing = "";
      if (this.uuid == null) {
        missing += " uuid";
      }
      if (this.accountType == null) {
        missing += " accountType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EditModeItemEvent(
          this.uuid,
          this.accountType);
    }
  }

}
