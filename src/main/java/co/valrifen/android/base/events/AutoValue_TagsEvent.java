/*
 * Wraps a non-null Set of Tag values in an immutable TagsEvent built through the nested Builder.
 * Equality follows Set.equals, so two events match when their sets hold equal tags, in any order.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.Tag;

import java.util.Set;

/**
 * Immutable value implementation of TagsEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_TagsEvent extends TagsEvent {

  private final Set<Tag> selectedTags;

  private AutoValue_TagsEvent(
      Set<Tag> selectedTags) {
    // Keeps the caller's set, not a copy. Adding or removing tags in that set afterwards changes
    // this event's selectedTags(), equals and hashCode.
    this.selectedTags = selectedTags;
  }

  @NonNull
  @Override
  public Set<Tag> selectedTags() {
    return selectedTags;
  }

  @Override
  public String toString() {
    return "TagsEvent{"
        + "selectedTags=" + selectedTags
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TagsEvent) {
      TagsEvent that = (TagsEvent) o;
      return (this.selectedTags.equals(that.selectedTags()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedTags.hashCode();
    return h$;
  }

  static final class Builder extends TagsEvent.Builder {
    private Set<Tag> selectedTags;
    Builder() {
    }
    @Override
    public TagsEvent.Builder selectedTags(Set<Tag> selectedTags) {
      if (selectedTags == null) {
        throw new NullPointerException("Null selectedTags");
      }
      // An empty set is accepted; only null is refused.
      this.selectedTags = selectedTags;
      return this;
    }
    @Override
    public TagsEvent build() {
      String missing = "";
      if (this.selectedTags == null) {
        missing += " selectedTags";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TagsEvent(
          this.selectedTags);
    }
  }

}
