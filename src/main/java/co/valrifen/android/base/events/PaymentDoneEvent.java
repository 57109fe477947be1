/*
 * Immutable AutoValue event value holding one purchased SKU string, created through
 * builder().paymentDone(...).build().
 */
package co.valrifen.android.base.events;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A purchase went through; paymentDone is the SKU that was bought.
 */
@AutoValue
public abstract class PaymentDoneEvent {

    @NonNull
    public static Builder builder() {
        return new AutoValue_PaymentDoneEvent.Builder();
    }

    @NonNull
    public abstract String paymentDone();

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Passing null throws NullPointerException from the generated builder, and build() fails
         * if this was never called.
         */
        @NonNull
        public abstract Builder paymentDone(@NonNull String paymentDone);

        @NonNull
        public abstract PaymentDoneEvent build();
    }
}
