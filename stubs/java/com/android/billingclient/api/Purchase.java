// Stand-in for Play Billing Library 1.x's Purchase (not served by any registry): one bought
// product, made only by the local stand-in client for a purchase a test recorded.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    /**
     * This takes a bare product id, where the library's Purchase is built from purchase JSON and a
     * signature.
     */
    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase. Sku: " + sku;
    }
}
