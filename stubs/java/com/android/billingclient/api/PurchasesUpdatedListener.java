// Stand-in for Play Billing Library 1.x's PurchasesUpdatedListener (not served by any registry).
// Told of new purchases; the local stand-in client only calls it after a test's
// BillingClient.StandIn.setPurchased(sku).
package com.android.billingclient.api;

import android.support.annotation.Nullable;
import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
}
