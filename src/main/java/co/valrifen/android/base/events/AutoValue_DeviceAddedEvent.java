/*
 * A signal with no properties: build needs no input, all instances are equal, and each one hashes
 * to 1.
 */
package co.valrifen.android.base.events;

/**
 * Immutable value implementation of DeviceAddedEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_DeviceAddedEvent extends DeviceAddedEvent {

  private AutoValue_DeviceAddedEvent() {
  }

  @Override
  public String toString() {
    return "DeviceAddedEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type alone decides equality.
    if (o instanceof DeviceAddedEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends DeviceAddedEvent.Builder {
    Builder() {
    }
    @Override
    public DeviceAddedEvent build() {
      // A new instance is created on each build.
      return new AutoValue_DeviceAddedEvent();
    }
  }

}
