/*
 * Wraps one JSONObject response in an immutable OnAddUserItemEvent built through the nested
 * Builder. The builder rejects null at the setter, and build() throws if response was never set,
 * so response() never returns null. equals and hashCode delegate to the JSONObject's own equals
 * and hashCode.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Immutable value implementation of OnAddUserItemEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_OnAddUserItemEvent extends OnAddUserItemEvent {

  /**
   * Holds the reference it was given, so changes made to that JSONObject afterwards show through
   * response() and in equals and hashCode.
   */
  private final JSONObject response;

  private AutoValue_OnAddUserItemEvent(
      JSONObject response) {
    this.response = response;
  }

  @NonNull
  @Override
  public JSONObject response() {
    return response;
  }

  @Override
  public String toString() {
    return "OnAddUserItemEvent{"
        + "response=" + response
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OnAddUserItemEvent) {
      OnAddUserItemEvent that = (OnAddUserItemEvent) o;
      return (this.response.equals(that.response()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= response.hashCode();
    return h$;
  }

  static final class Builder extends OnAddUserItemEvent.Builder {
    private JSONObject response;
    Builder() {
    }
    @Override
    public OnAddUserItemEvent.Builder response(JSONObject response) {
      if (response == null) {
        throw new NullPointerException("Null response");
      }
      this.response = response;
      return this;
    }
    @Override
    public OnAddUserItemEvent build() {
      // With one required property, the only failure message is "Missing required properties:
      // response".
      String missing = "";
      if (this.response == null) {
        missing += " response";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OnAddUserItemEvent(
          this.response);
    }
  }

}
