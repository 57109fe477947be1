// Stand-in for Play Billing Library 1.x (com.android.billingclient:billing:1.2), which no Maven
// registry serves. Here the client talks to no store: it connects at once and answers as a store
// where nothing was bought (no purchase history, no SKU details). Only a test's own call to
// BillingClient.StandIn.setPurchased(sku) records a purchase; app code never calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class BillingClient {

    /** Response codes passed to the listeners. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
    }

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void queryPurchaseHistoryAsync(String skuType,
            @NonNull PurchaseHistoryResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params,
            @NonNull SkuDetailsResponseListener listener);

    /** Starts buying the product; the outcome also reaches the PurchasesUpdatedListener. */
    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    /** Closes the connection; the client hears of no more purchases. */
    public abstract void endConnection();

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            return new LocalBillingClient(listener);
        }
    }

    /**
     * Test hook: the purchases this local "store" knows of. Empty unless a test records one.
     */
    public static final class StandIn {
        private static final Set<String> purchasedSkus = new LinkedHashSet<>();
        private static final List<WeakReference<LocalBillingClient>> connected = new ArrayList<>();

        private StandIn() {}

        /**
         * For tests only: records that the user bought {@code sku}, as a finished purchase flow
         * would. It shows in the purchase history from now on, and every connected client's
         * PurchasesUpdatedListener is told (on the main thread) with OK and that purchase.
         */
        public static void setPurchased(@NonNull String sku) {
            List<LocalBillingClient> clients = new ArrayList<>();
            synchronized (StandIn.class) {
                purchasedSkus.add(sku);
                for (Iterator<WeakReference<LocalBillingClient>> it = connected.iterator();
                        it.hasNext(); ) {
                    LocalBillingClient client = it.next().get();
                    if (client == null) {
                        it.remove();
                    } else {
                        clients.add(client);
                    }
                }
            }
            List<Purchase> bought = Collections.singletonList(new Purchase(sku));
            for (LocalBillingClient client : clients) {
                post(() -> client.purchasesUpdatedListener
                        .onPurchasesUpdated(BillingResponse.OK, bought));
            }
        }

        /** For tests only: forgets every recorded purchase and connected client. */
        public static synchronized void reset() {
            purchasedSkus.clear();
            connected.clear();
        }

        static synchronized List<Purchase> history() {
            List<Purchase> purchases = new ArrayList<>();
            for (String sku : purchasedSkus) {
                purchases.add(new Purchase(sku));
            }
            return purchases;
        }

        static synchronized void connect(LocalBillingClient client) {
            connected.add(new WeakReference<>(client));
        }

        static synchronized void disconnect(LocalBillingClient client) {
            connected.removeIf(ref -> ref.get() == null || ref.get() == client);
        }

        static synchronized boolean isPurchased(String sku) {
            return purchasedSkus.contains(sku);
        }
    }

    /** Listeners run later on the main thread, as the real client calls them. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class LocalBillingClient extends BillingClient {
        final PurchasesUpdatedListener purchasesUpdatedListener;

        LocalBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
        }

        @Override
        public void startConnection(@NonNull BillingClientStateListener listener) {
            // Setup is always OK and the connection never drops, so onBillingServiceDisconnected
            // is never called. The library's client reports an error when the billing service is
            // unavailable, and calls that method when the service goes away.
            StandIn.connect(this);
            post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType,
                @NonNull PurchaseHistoryResponseListener listener) {
            // Every recorded purchase is an in-app product.
            List<Purchase> purchases = SkuType.INAPP.equals(skuType)
                    ? StandIn.history() : new ArrayList<>();
            post(() -> listener.onPurchaseHistoryResponse(BillingResponse.OK, purchases));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params,
                @NonNull SkuDetailsResponseListener listener) {
            // This store lists no products, so there are no details or prices to give.
            post(() -> listener.onSkuDetailsResponse(BillingResponse.OK,
                    new ArrayList<SkuDetails>()));
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            // Nothing can be bought here: the store offers no product, and a product a test
            // recorded as bought is owned already. No purchase is ever made by this call.
            int response = params != null && StandIn.isPurchased(params.getSku())
                    ? BillingResponse.ITEM_ALREADY_OWNED : BillingResponse.ITEM_UNAVAILABLE;
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(response, null));
            return response;
        }

        @Override
        public void endConnection() {
            StandIn.disconnect(this);
        }
    }
}
