/*
 * Value class for an event with no properties: every instance equals every other
 * DisplayNLDialogEvent, hashes to 1 and prints as the class name with empty braces. Instances come
 * only from Builder.build, because the constructor is private.
 */
package co.valrifen.android.native_login;

/**
 * Immutable value implementation of DisplayNLDialogEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_DisplayNLDialogEvent extends DisplayNLDialogEvent {

  private AutoValue_DisplayNLDialogEvent() {
  }

  @Override
  public String toString() {
    return "DisplayNLDialogEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With no properties to compare, any DisplayNLDialogEvent counts as equal.
    if (o instanceof DisplayNLDialogEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends DisplayNLDialogEvent.Builder {
    Builder() {
    }
    @Override
    public DisplayNLDialogEvent build() {
      return new AutoValue_DisplayNLDialogEvent();
    }
  }

}
