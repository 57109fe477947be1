/*
 * Has no properties, so build always succeeds, any two instances are equal, and hashCode is always
 * 1.
 */
package co.valrifen.android.base.events;

/**
 * Immutable value implementation of CloseActivityEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_CloseActivityEvent extends CloseActivityEvent {

  private AutoValue_CloseActivityEvent() {
  }

  @Override
  public String toString() {
    return "CloseActivityEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type alone decides equality.
    if (o instanceof CloseActivityEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A constant 1, consistent with all instances being equal.
    int h$ = 1;
    return h$;
  }

  static final class Builder extends CloseActivityEvent.Builder {
    Builder() {
    }
    @Override
    public CloseActivityEvent build() {
      return new AutoValue_CloseActivityEvent();
    }
  }

}
