/*
 * Holds the RealmString that names the image to delete. The single property is required and
 * non-null: the setter checks for null, and build checks that it was set. Equality and hash defer
 * to RealmString.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import co.valrifen.android.base.database.entities.RealmString;

/**
 * Immutable value implementation of DeleteImageEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_DeleteImageEvent extends DeleteImageEvent {

  private final RealmString image;

  private AutoValue_DeleteImageEvent(
      RealmString image) {
    this.image = image;
  }

  @NonNull
  @Override
  public RealmString image() {
    return image;
  }

  @Override
  public String toString() {
    return "DeleteImageEvent{"
        + "image=" + image
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeleteImageEvent) {
      DeleteImageEvent that = (DeleteImageEvent) o;
      // Two events match when RealmString.equals says their images do.
      return (this.image.equals(that.image()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The result is 1000003 XOR the image's hash.
    h$ ^= image.hashCode();
    return h$;
  }

  static final class Builder extends DeleteImageEvent.Builder {
    private RealmString image;
    Builder() {
    }
    @Override
    public DeleteImageEvent.Builder image(RealmString image) {
      // Null is rejected here, so the exception names the property.
      if (image == null) {
        throw new NullPointerException("Null image");
      }
      this.image = image;
      return this;
    }
    @Override
    public DeleteImageEvent build() {
      // This second guard catches a build call made without any setter call.
      String missing = "";
      if (this.image == null) {
        missing += " image";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeleteImageEvent(
          this.image);
    }
  }

}
