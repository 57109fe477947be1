/*
 * Holds the Tag picked for deletion. The Builder rejects null and build requires the tag, so
 * selectedTag always returns a value. Equality and hash come from Tag.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;

/**
 * Immutable value implementation of DeleteTagEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_DeleteTagEvent extends DeleteTagEvent {

  private final Tag selectedTag;

  private AutoValue_DeleteTagEvent(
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
    return "DeleteTagEvent{"
        + "selectedTag=" + selectedTag
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeleteTagEvent) {
      DeleteTagEvent that = (DeleteTagEvent) o;
      // Tag.equals decides whether two events match.
      return (this.selectedTag.equals(that.selectedTag()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A single-property hash: 1000003 XOR the tag's hash.
    h$ ^= selectedTag.hashCode();
    return h$;
  }

  static final class Builder extends DeleteTagEvent.Builder {
    private Tag selectedTag;
    Builder() {
    }
    @Override
    public DeleteTagEvent.Builder selectedTag(Tag selectedTag) {
      // Rejecting null here names the property in the exception.
      if (selectedTag == null) {
        throw new NullPointerException("Null selectedTag");
      }
      this.selectedTag = selectedTag;
      return this;
    }
    @Override
    public DeleteTagEvent build() {
      // This check only triggers when selectedTag was never called.
      String missing = "";
      if (this.selectedTag == null) {
        missing += " selectedTag";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeleteTagEvent(
          this.selectedTag);
    }
  }

}
