// Stand-in for Play Billing Library 1.x's SkuDetails (not served by any registry): a product and
// its price. The local stand-in store lists no products, so none is ever made.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * This takes the id and price directly, where the library's SkuDetails parses a JSON string.
     */
    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
