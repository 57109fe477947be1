/*
 * Stores the request code, result code and optional result Intent for an ActivityResultEvent. The
 * Builder keeps the two codes in boxed Integer fields, so it can tell "never set" apart from zero.
 * build throws unless both codes were set, while data may stay null. equals and hashCode treat a
 * null Intent as a value in its own right, so two results that both lack data can still compare
 * equal.
 */
package co.valrifen.android.base.events;

import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * Immutable value implementation of ActivityResultEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_ActivityResultEvent extends ActivityResultEvent {

  private final int requestCode;
  private final int resultCode;
  private final Intent data;

  private AutoValue_ActivityResultEvent(
      int requestCode,
      int resultCode,
      Intent data) {
    this.requestCode = requestCode;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public int requestCode() {
    return requestCode;
  }

  @Override
  public int resultCode() {
    return resultCode;
  }

  @Nullable
  @Override
  public Intent data() {
    return data;
  }

  @Override
  public String toString() {
    return "ActivityResultEvent{"
        + "requestCode=" + requestCode + ", "
        + "resultCode=" + resultCode + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ActivityResultEvent) {
      ActivityResultEvent that = (ActivityResultEvent) o;
      return (this.requestCode == that.requestCode())
           && (this.resultCode == that.resultCode())
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= requestCode;
    h$ *= 1000003;
    h$ ^= resultCode;
    h$ *= 1000003;
    // A null Intent adds 0, which matches the null branch in equals.
    h$ ^= (data == null) ? 0 : data.hashCode();
    return h$;
  }

  static final class Builder extends ActivityResultEvent.Builder {
    /**
     * Boxed so that null means "not yet set"; a setter call with 0 still counts as set.
     */
    private Integer requestCode;
    private Integer resultCode;
    private Intent data;
    Builder() {
    }
    @Override
    public ActivityResultEvent.Builder requestCode(int requestCode) {
      this.requestCode = requestCode;
      return this;
    }
    @Override
    public ActivityResultEvent.Builder resultCode(int resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public ActivityResultEvent.Builder data(Intent data) {
      // No null check here, because a result without an Intent is allowed.
      this.data = data;
      return this;
    }
    @Override
    public ActivityResultEvent build() {
      // Only the two codes are required. For example, setting requestCode alone fails with
      // "Missing required properties: resultCode".
      String missing = "";
      if (this.requestCode == null) {
        missing += " requestCode";
      }
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ActivityResultEvent(
          this.requestCode,
          this.resultCode,
          this.data);
    }
  }

}
