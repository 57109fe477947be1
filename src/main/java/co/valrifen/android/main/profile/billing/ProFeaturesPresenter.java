/*
 * Handles the pro features page. loadFeature logs a page-shown event, then hands the feature id
 * and the count of unarchived vault items to the view. onPurchased and onPurchaseFailed each log
 * their own event before updating the view. The presenter listens on the EventBus only while a
 * view is bound, so a PaymentDoneEvent posted in that window reaches onPurchased. Every view call
 * goes through view() and is skipped when that returns null.
 */
package co.valrifen.android.main.profile.billing;

import android.os.Bundle;
import android.support.annotation.NonNull;

import co.valrifen.android.base.events.PaymentDoneEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.ui.Presenter;

import com.android.billingclient.api.BillingClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Drives the pro features page: the feature shown and the outcome of a purchase. Purchases the
 * main screen's billing client records arrive as PaymentDoneEvent.
 */
public class ProFeaturesPresenter extends Presenter<ProFeaturesView> {

    @NonNull
    private final ProFeaturesModel proFeaturesModel;
    @NonNull
    private final AnalyticsModel analyticsModel;
    @NonNull
    private final EventBus eventBus;

    ProFeaturesPresenter(@NonNull final ProFeaturesModel proFeaturesModel,
                         @NonNull final AnalyticsModel analyticsModel,
                         @NonNull final EventBus eventBus) {
        this.proFeaturesModel = proFeaturesModel;
        this.analyticsModel = analyticsModel;
        this.eventBus = eventBus;
    }

    @Override
    public void bindView(@NonNull final ProFeaturesView view) {
        super.bindView(view);
        // The guard stops a second bindView without an unbind from registering twice, which
        // EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void unbindView(@NonNull final ProFeaturesView view) {
        // Unregistered before the view is detached, so no event is handled after the view is gone.
        eventBus.unregister(this);
        super.unbindView(view);
    }

    void loadFeature(final int featureId) {
        final Bundle params = new Bundle();
        params.putInt("feature", featureId);
        // The analytics event is sent even when no view is bound.
        analyticsModel.sendEvent("ProPageShown", params);

        final ProFeaturesView view = view();
        if (view != null) {
            // countItems queries Realm on the calling thread, so loadFeature has to run on the
            // thread that owns realmUi.
            view.displayFeature(featureId, proFeaturesModel.countItems());
        }
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, so onPurchased and its view
     * call run wherever the event was posted.
     */
    @Subscribe
    public void onPaymentDoneEvent(@NonNull final PaymentDoneEvent paymentDoneEvent) {
        Timber.i("<--- Event %s", paymentDoneEvent.toString());
        onPurchased(paymentDoneEvent.paymentDone());
    }

    /**
     * A purchase of the SKU was recorded.
     */
    void onPurchased(@NonNull final String sku) {
        final Bundle params = new Bundle();
        params.putString("sku", sku);
        analyticsModel.sendEvent("ProPurchaseDone", params);

        final ProFeaturesView view = view();
        if (view != null) {
            view.onPaymentDone(sku);
        }
    }

    /**
     * A purchase flow ended without a purchase. A user who cancelled is not told anything.
     */
    void onPurchaseFailed(final int responseCode) {
        final Bundle params = new Bundle();
        params.putInt("response", responseCode);
        // The response code is logged before the cancel check, so cancellations are still counted.
        analyticsModel.sendEvent("ProPurchaseFailed", params);

        // Only a cancel stays silent; any other code, such as an error or an unavailable item,
        // shows the unavailable message.
        if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            return;
        }
        final ProFeaturesView view = view();
        if (view != null) {
            view.showPurchaseUnavailable();
        }
    }
}
