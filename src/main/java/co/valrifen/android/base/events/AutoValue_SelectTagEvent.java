/*
 * Wraps one non-null Tag in an immutable SelectTagEvent created through the nested Builder. The
 * setter refuses null and build() refuses an unset tag. equals and hashCode defer to the Tag's own
 * equals and hashCode.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;

/**
 * Immutable value implementation of SelectTagEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_SelectTagEvent extends SelectTagEvent {

  /**
   * Stored as given, so equality between events follows whatever the Tag's equals returns at the
   * moment of comparison.
   */
  private final Tag selectedTag;

  private AutoValue_SelectTagEvent(
      Tag selectedTag) {
    this.selectedTag = selectedTag;
  }

  @NonNull
  @Override
  public Tag selectedTag() {
    return selectedTag;
  }

  @Override
  public String toString() {
    return "SelectTagEvent{"
        + "selectedTag=" + selectedTag
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelectTagEvent) {
      SelectTagEvent that = (SelectTagEvent) o;
      return (this.selectedTag.equals(that.selectedTag()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedTag.hashCode();
    return h$;
  }

  static final class Builder extends SelectTagEvent.Builder {
    private Tag selectedTag;
    Builder() {
    }
    @Override
    public SelectTagEvent.Builder selectedTag(Tag selectedTag) {
      if (selectedTag == null) {
        throw new NullPointerException("Null selectedTag");
      }
      this.selectedTag = selectedTag;
      return this;
    }
    @Override
    public SelectTagEvent build() {
      // With one required property, the only failure message is "Missing required properties:
      // selectedTag".
      String missing = "";
      if (this.selectedTag == null) {
        missing += " selectedTag";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SelectTagEvent(
          this.selectedTag);
    }
  }

}
