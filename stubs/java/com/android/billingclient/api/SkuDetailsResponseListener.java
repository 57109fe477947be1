// Stand-in for Play Billing Library 1.x's SkuDetailsResponseListener (not served by any registry).
// The local stand-in client answers with OK and an empty list.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
