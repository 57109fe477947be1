/*
 * Wraps the single CustomTemplate carried by an AddCustomFieldToUserItemEvent. The Builder refuses
 * null, and build fails until the template is set, so every instance holds a non-null template.
 * equals and hashCode defer entirely to CustomTemplate's own equals and hashCode. Whether two
 * events match therefore depends on how that entity defines equality.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.CustomTemplate;

/**
 * Immutable value implementation of AddCustomFieldToUserItemEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_AddCustomFieldToUserItemEvent extends AddCustomFieldToUserItemEvent {

  private final CustomTemplate selectedCustomTemplate;

  private AutoValue_AddCustomFieldToUserItemEvent(
      CustomTemplate selectedCustomTemplate) {
    this.selectedCustomTemplate = selectedCustomTemplate;
  }

  @NonNull
  @Override
  public CustomTemplate selectedCustomTemplate() {
    return selectedCustomTemplate;
  }

  @Override
  public String toString() {
    return "AddCustomFieldToUserItemEvent{"
        + "selectedCustomTemplate=" + selectedCustomTemplate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddCustomFieldToUserItemEvent) {
      AddCustomFieldToUserItemEvent that = (AddCustomFieldToUserItemEvent) o;
      // Delegates to CustomTemplate.equals. The field is never null, so no guard is needed.
      return (this.selectedCustomTemplate.equals(that.selectedCustomTemplate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one property, the hash is 1000003 XOR the template's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedCustomTemplate.hashCode();
    return h$;
  }

  static final class Builder extends AddCustomFieldToUserItemEvent.Builder {
    private CustomTemplate selectedCustomTemplate;
    Builder() {
    }
    @Override
    public AddCustomFieldToUserItemEvent.Builder selectedCustomTemplate(CustomTemplate selectedCustomTemplate) {
      // Null is rejected here rather than left for build to report as missing.
      if (selectedCustomTemplate == null) {
        throw new NullPointerException("Null selectedCustomTemplate");
      }
      this.selectedCustomTemplate = selectedCustomTemplate;
      return this;
    }
    @Override
    public AddCustomFieldToUserItemEvent build() {
      // This check only triggers when build is called without the setter ever having been called.
      String missing = "";
      if (this.selectedCustomTemplate == null) {
        missing += " selectedCustomTemplate";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AddCustomFieldToUserItemEvent(
          this.selectedCustomTemplate);
    }
  }

}
