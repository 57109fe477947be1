/*
 * Wraps one non-null String in an immutable PaymentDoneEvent built through the nested Builder. Two
 * events are equal exactly when their strings are equal. hashCode folds in the string's hash, so
 * equal events hash alike.
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

/**
 * Immutable value implementation of PaymentDoneEvent; equality and hash depend only on its
 * properties.
 */
final class AutoValue_PaymentDoneEvent extends PaymentDoneEvent {

  private final String paymentDone;

  private AutoValue_PaymentDoneEvent(
      String paymentDone) {
    this.paymentDone = paymentDone;
  }

  @NonNull
  @Override
  public String paymentDone() {
    return paymentDone;
  }

  @Override
  public String toString() {
    return "PaymentDoneEvent{"
        + "paymentDone=" + paymentDone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentDoneEvent) {
      PaymentDoneEvent that = (PaymentDoneEvent) o;
      return (this.paymentDone.equals(that.paymentDone()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: for "a", whose String hash is 97, the result is 1 * 1000003 = 1000003 XOR 97, which
    // gives 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= paymentDone.hashCode();
    return h$;
  }

  static final class Builder extends PaymentDoneEvent.Builder {
    private String paymentDone;
    Builder() {
    }
    @Override
    public PaymentDoneEvent.Builder paymentDone(String paymentDone) {
      // Rejecting null here means build() only has to catch a setter that was never called.
      if (paymentDone == null) {
        throw new NullPointerException("Null paymentDone");
      }
      this.paymentDone = paymentDone;
      return this;
    }
    @Override
    public PaymentDoneEvent build() {
      String missing = "";
      if (this.paymentDone == null) {
        missing += " paymentDone";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PaymentDoneEvent(
          this.paymentDone);
    }
  }

}
