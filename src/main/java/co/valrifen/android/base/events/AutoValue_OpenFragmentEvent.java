/*
 * Carries one Fragment in an immutable OpenFragmentEvent; the nested Builder sets it with
 * setFragment and getFragment returns it. A null fragment is refused when set, and build() throws
 * IllegalStateException if setFragment was never called. Equality and hashing use only the
 * Fragment's own equals and hashCode.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Immutable value implementation of OpenFragmentEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_OpenFragmentEvent extends OpenFragmentEvent {

  private final Fragment fragment;

  private AutoValue_OpenFragmentEvent(
      Fragment fragment) {
    this.fragment = fragment;
  }

  @NonNull
  @Override
  public Fragment getFragment() {
    return fragment;
  }

  @Override
  public String toString() {
    return "OpenFragmentEvent{"
        + "fragment=" + fragment
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OpenFragmentEvent) {
      OpenFragmentEvent that = (OpenFragmentEvent) o;
      return (this.fragment.equals(that.getFragment()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= fragment.hashCode();
    return h$;
  }

  static final class Builder extends OpenFragmentEvent.Builder {
    private Fragment fragment;
    Builder() {
    }
    @Override
    public OpenFragmentEvent.Builder setFragment(Fragment fragment) {
      if (fragment == null) {
        throw new NullPointerException("Null fragment");
      }
      this.fragment = fragment;
      return this;
    }
    @Override
    public OpenFragmentEvent build() {
      // The string stays empty only when the fragment is set. Otherwise the message reads "Missing
      // required properties: fragment".
      String missing = "";
      if (this.fragment == null) {
        missing += " fragment";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OpenFragmentEvent(
          this.fragment);
    }
  }

}
