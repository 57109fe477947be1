// Stand-in for Play Billing Library 1.x's BillingClientStateListener (not served by any registry).
// The local stand-in client reports setup finished with BillingResponse.OK.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
