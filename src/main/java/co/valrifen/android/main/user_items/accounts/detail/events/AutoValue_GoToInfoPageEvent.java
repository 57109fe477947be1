/*
 * Value type for an event with no properties. It prints as "GoToInfoPageEvent{}", hashes to 1, and
 * is built only through the nested Builder because the constructor is private.
 */
package co.valrifen.android.main.user_items.accounts.detail.events;

/**
 * Immutable value implementation of GoToInfoPageEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_GoToInfoPageEvent extends GoToInfoPageEvent {

  private AutoValue_GoToInfoPageEvent() {
  }

  @Override
  public String toString() {
    return "GoToInfoPageEvent{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With no fields to compare, any GoToInfoPageEvent instance counts as equal.
    if (o instanceof GoToInfoPageEvent) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  static final class Builder extends GoToInfoPageEvent.Builder {
    Builder() {
    }
    @Override
    public GoToInfoPageEvent build() {
      return new AutoValue_GoToInfoPageEvent();
    }
  }

}
