/*
 * Models a signal with no properties. Every instance equals every other, all share the hash 1, and
 * the Builder has nothing to check.
 */
package co.valrifen.android.base.events;

/**
 * Immutable value implementation of AnimateSharingCenterIconEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_AnimateSharingCenterIconEvent extends AnimateSharingCenterIconEvent {

  private AutoValue_AnimateSharingCenterIconEvent() {
  }

  @Override
  public String toString() {
    return "AnimateSharingCenterIconEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AnimateSharingCenterIconEvent matches, since there are no properties to compare.
    if (o instanceof AnimateSharingCenterIconEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends AnimateSharingCenterIconEvent.Builder {
    Builder() {
    }
    @Override
    public AnimateSharingCenterIconEvent build() {
      // Each build creates a new instance, though all instances are interchangeable.
      return new AutoValue_AnimateSharingCenterIconEvent();
    }
  }

}
