/*
 * Carries the uuid of one custom field and the text entered for it. Both strings must be non-null:
 * each setter throws on null, and build lists any property that was never set. Two events are
 * equal only when both the uuid and the value match as strings. So the same field with different
 * text counts as a different event.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of AddCustomFieldValueEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_AddCustomFieldValueEvent extends AddCustomFieldValueEvent {

  private final String customFieldUuid;
  private final String customFieldValue;

  private AutoValue_AddCustomFieldValueEvent(
      String customFieldUuid,
      String customFieldValue) {
    // The values arrive already checked by the Builder, so the fields hold no nulls.
    this.customFieldUuid = customFieldUuid;
    this.customFieldValue = customFieldValue;
  }

  @NonNull
  @Override
  public String customFieldUuid() {
    return customFieldUuid;
  }

  @NonNull
  @Override
  public String customFieldValue() {
    return customFieldValue;
  }

  @Override
  public String toString() {
    return "AddCustomFieldValueEvent{"
        + "customFieldUuid=" + customFieldUuid + ", "
        + "customFieldValue=" + customFieldValue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddCustomFieldValueEvent) {
      AddCustomFieldValueEvent that = (AddCustomFieldValueEvent) o;
      // Compares the uuid first. String.equals is case-sensitive, so values that differ only in
      // letter case are unequal.
      return (this.customFieldUuid.equals(that.customFieldUuid()))
           && (this.customFieldValue.equals(that.customFieldValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the uuid and then the value: h is (1000003 XOR uuid hash) times 1000003, then XOR the
    // value's hash, with int wraparound.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= customFieldUuid.hashCode();
    h$ *= 1000003;
    h$ ^= customFieldValue.hashCode();
    return h$;
  }

  static final class Builder extends AddCustomFieldValueEvent.Builder {
    private String customFieldUuid;
    private String customFieldValue;
    Builder() {
    }
    @Override
    public AddCustomFieldValueEvent.Builder customFieldUuid(String customFieldUuid) {
      // Null is refused at once, so the exception names the property.
      if (customFieldUuid == null) {
        throw new NullPointerException("Null customFieldUuid");
      }
      this.customFieldUuid = customFieldUuid;
      return this;
    }
    @Override
    public AddCustomFieldValueEvent.Builder customFieldValue(String customFieldValue) {
      if (customFieldValue == null) {
        throw new NullPointerException("Null customFieldValue");
      }
      this.customFieldValue = customFieldValue;
      return this;
    }
    @Override
    public AddCustomFieldValueEvent build() {
      // If neither setter was called, the message reads "Missing required properties:
      // customFieldUuid customFieldValue".
      String missing = "";
      if (this.customFieldUuid == null) {
        missing += " customFieldUuid";
      }
      if (this.customFieldValue == null) {
        missing += " customFieldValue";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AddCustomFieldValueEvent(
          this.customFieldUuid,
          this.customFieldValue);
    }
  }

}
