// Stand-in for Play Billing Library 1.x's PurchaseHistoryResponseListener (not served by any
// registry). The local stand-in client answers with OK and the purchases a test recorded (none
// unless a test called BillingClient.StandIn.setPurchased).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
