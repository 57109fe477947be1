/*
 * Value form of StopNLEvent with no properties: any StopNLEvent equals any other, every hash is 1,
 * and the text form is "StopNLEvent{}".
 */
package co.valrifen.android.native_login;

/**
 * Immutable value implementation of StopNLEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_StopNLEvent extends StopNLEvent {

  private AutoValue_StopNLEvent() {
  }

  @Override
  public String toString() {
    return "StopNLEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // There are no properties to compare, so being a StopNLEvent is enough for equality.
    if (o instanceof StopNLEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends StopNLEvent.Builder {
    Builder() {
    }
    @Override
    public StopNLEvent build() {
      return new AutoValue_StopNLEvent();
    }
  }

}
