/*
 * Immutable single-field CountryEvent that is built only through its Builder, which refuses null
 * at each step, so countryCode is never null here.
 */
package co.valrifen.android.signup.verify.country_picker;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of CountryEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_CountryEvent extends CountryEvent {

  private final String countryCode;

  private AutoValue_CountryEvent(
      String countryCode) {
    this.countryCode = countryCode;
  }

  @NonNull
  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String toString() {
    return "CountryEvent{"
        + "countryCode=" + countryCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares equal to any CountryEvent with the same code, read through its accessor, not only
    // to this class.
    if (o instanceof CountryEvent) {
      CountryEvent that = (CountryEvent) o;
      return (this.countryCode.equals(that.countryCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // With one property the hash is (1 × 1000003) XOR the code's own hash.
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    return h$;
  }

  static final class Builder extends CountryEvent.Builder {
    private String countryCode;
    Builder() {
    }
    @Override
    public CountryEvent.Builder countryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public CountryEvent build() {
      // Collects the names of unset properties so the exception lists all of them.
      String missing = "";
      if (this.countryCode == null) {
        missing += " countryCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CountryEvent(
          this.countryCode);
    }
  }

}
