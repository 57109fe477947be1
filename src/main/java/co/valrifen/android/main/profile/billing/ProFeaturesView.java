package co.valrifen.android.main.profile.billing;

import android.support.annotation.NonNull;

/**
 * Screen contract of the pro features page; the presenter skips every call while no view is
 * bound.
 */
interface ProFeaturesView {

    /**
     * Shows the feature with this id (PreferenceModel FEATURE_ values) and how many items the
     * vault holds.
     */
    void displayFeature(int featureId, int itemCount);

    /**
     * The store could not sell the feature; nothing was bought.
     */
    void showPurchaseUnavailable();

    /**
     * A purchase of this SKU went through; the view checks whether its feature is unlocked now.
     */
    void onPaymentDone(@NonNull String sku);
}
