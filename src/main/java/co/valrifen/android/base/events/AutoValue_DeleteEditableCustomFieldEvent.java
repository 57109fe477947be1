/*
 * Wraps the CustomField to be deleted from an edit form. The Builder refuses null, and build fails
 * until the field is set, so the getter never returns null. equals and hashCode hand off to
 * CustomField's own methods. So whether two delete events match, and how they behave in sets or as
 * map keys, follows that entity's definition of equality.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomField;

/**
 * Immutable value implementation of DeleteEditableCustomFieldEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_DeleteEditableCustomFieldEvent extends DeleteEditableCustomFieldEvent {

  private final CustomField customField;

  private AutoValue_DeleteEditableCustomFieldEvent(
      CustomField customField) {
    this.customField = customField;
  }

  @NonNull
  @Override
  public CustomField customField() {
    return customField;
  }

  @Override
  public String toString() {
    return "DeleteEditableCustomFieldEvent{"
        + "customField=" + customField
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeleteEditableCustomFieldEvent) {
      DeleteEditableCustomFieldEvent that = (DeleteEditableCustomFieldEvent) o;
      // Delegates to CustomField.equals.
      return (this.customField.equals(that.customField()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= customField.hashCode();
    return h$;
  }

  static final class Builder extends DeleteEditableCustomFieldEvent.Builder {
    private CustomField customField;
    Builder() {
    }
    @Override
    public DeleteEditableCustomFieldEvent.Builder customField(CustomField customField) {
      // Fails fast on null, so the error names the property.
      if (customField == null) {
        throw new NullPointerException("Null customField");
      }
      this.customField = customField;
      return this;
    }
    @Override
    public DeleteEditableCustomFieldEvent build() {
      // Calling build without ever calling the setter gives "Missing required properties:
      // customField".
      String missing = "";
      if (this.customField == null) {
        missing += " customField";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeleteEditableCustomFieldEvent(
          this.customField);
    }
  }

}
