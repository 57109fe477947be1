/*
 * Shows the page for one pro feature and buys it as an in-app product. The feature id comes from
 * the arguments set by newInstance. onViewCreated binds the views and asks ProFeaturesPresenter to
 * load the feature, and the answer comes back through displayFeature with an item count. A buy
 * click connects a BillingClient and launches the purchase flow. The result arrives in
 * onPurchasesUpdated, which records the SKU in PreferenceModel and tells the presenter.
 * showPurchaseState reads PreferenceModel to choose between the buy button and the unlocked text.
 * The billing client lives until onDestroy, while the view binding and the presenter binding end
 * in onDestroyView.
 */
package co.valrifen.android.main.profile.billing;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dagger.Provides;
import dagger.Subcomponent;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The page of one pro feature (tags, custom fields, ...), opened by the forms when the feature
 * was not bought. It tells what the feature does and buys it through Play Billing; once the
 * feature is bought the page says so and the form's action works.
 */
public class ProFeaturesFragment extends BaseFragment implements ProFeaturesView,
        PurchasesUpdatedListener {

    /**
     * Argument: the feature id, one of the PreferenceModel FEATURE_ values.
     */
    static final String FEATURE_PAGE_ID = "co.valrifen.android.feature_page_id";

    /**
     * Set by the subcomponent injection in onCreate, so none of these can be used earlier.
     */
    @Inject
    ProFeaturesPresenter proFeaturesPresenter;

    @Inject
    PreferenceModel preferenceModel;

    @Inject
    AnalyticsModel analyticsModel;

    @Inject
    MykiImageLoader imageLoader;

    @Inject
    EventBus eventBus;

    @Inject
    Realm realmUi;

    @Nullable
    @BindView(R.id.pro_features_icon)
    ImageView iconImageView;

    @Nullable
    @BindView(R.id.pro_features_title)
    TextView titleTextView;

    @Nullable
    @BindView(R.id.pro_features_description)
    TextView descriptionTextView;

    @Nullable
    @BindView(R.id.pro_features_items_count)
    TextView itemsCountTextView;

    @Nullable
    @BindView(R.id.pro_features_status)
    TextView statusTextView;

    @Nullable
    @BindView(R.id.pro_features_buy_button)
    TextView buyButton;

    @Nullable
    private Unbinder unbinder;

    /**
     * Built on the first buy click that gets past the checks, reused for later clicks, and
     * released in onDestroy.
     */
    @Nullable
    private BillingClient billingClient;

    /**
     * Zero when the fragment was created without arguments.
     */
    private int featureId;

    /**
     * Time of the last accepted buy click on the elapsedRealtime clock, used to drop repeated
     * taps.
     */
    private long lastClickTime = 0;

    /**
     * The id goes through the arguments Bundle so it is still there when the system recreates the
     * fragment, and onCreate reads it back.
     */
    @NonNull
    public static ProFeaturesFragment newInstance(final int featureId) {
        final ProFeaturesFragment fragment = new ProFeaturesFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(FEATURE_PAGE_ID, featureId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @OnClick(R.id.pro_features_back_button)
    void onBackClick() {
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    /**
     * Starts buying the feature's SKU. The outcome comes to onPurchasesUpdated.
     */
    @OnClick(R.id.pro_features_buy_button)
    void onBuyClick() {
        // elapsedRealtime is monotonic, so changing the wall clock does not affect this check. For
        // example, a second tap 400 ms after the first is ignored, while one at 1200 ms goes
        // through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // With no SKU the feature cannot be sold, and a bought feature needs no purchase. In both
        // cases the click does nothing.
        final String sku = PreferenceModel.skuForFeature(featureId);
        if (sku == null || preferenceModel.isFeatureBought(featureId)) {
            return;
        }
        // Hides an earlier unavailable message before trying again.
        if (statusTextView != null) {
            statusTextView.setVisibility(View.GONE);
        }
        if (billingClient == null) {
            // The fragment is the purchases listener, so purchase results land in
            // onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(getContext()).setListener(this).build();
        }
        // Captured in a local so the callback keeps using this client even if onDestroy sets the
        // field to null in the meantime.
        final BillingClient client = billingClient;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final int responseCode) {
                // A failed setup is passed to the presenter as its response code, and no flow is
                // launched.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    proFeaturesPresenter.onPurchaseFailed(responseCode);
                    return;
                }
                // The setup callback can arrive after the fragment has left its activity, and
                // there is then nothing to launch the flow from.
                if (getActivity() == null) {
                    return;
                }
                final int launched = client.launchBillingFlow(getActivity(),
                        BillingFlowParams.newBuilder()
                                         .setSku(sku)
                                         .setType(BillingClient.SkuType.INAPP)
                                         .build());
                // The launch result is only logged; the purchase outcome arrives through
                // onPurchasesUpdated.
                Timber.d("Billing flow for %s: %d", sku, launched);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Timber.w("Billing service disconnected");
            }
        });
    }

    /**
     * Records what was bought (the main screen's client records the same purchases, which does no
     * harm). A product the store says is owned already is recorded as bought too.
     */
    @Override
    public void onPurchasesUpdated(final int responseCode, @Nullable final List<Purchase> purchases) {
        // With OK, every SKU in the list is recorded, whether or not it belongs to this page, and
        // OK with a null list does nothing. With ITEM_ALREADY_OWNED, this page's own SKU is
        // recorded. When this page has no SKU, that code falls through to the failure branch.
        final String sku = PreferenceModel.skuForFeature(featureId);
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (final Purchase purchase : purchases) {
                preferenceModel.setFeatureBought(purchase.getSku());
                proFeaturesPresenter.onPurchased(purchase.getSku());
            }
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED && sku != null) {
            preferenceModel.setFeatureBought(sku);
            proFeaturesPresenter.onPurchased(sku);
        } else if (responseCode != BillingClient.BillingResponse.OK) {
            proFeaturesPresenter.onPurchaseFailed(responseCode);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated uses the presenter and PreferenceModel.
        // ProFeaturesFragmentModule supplies the presenter and its model.
        MykiApp.get(getContext()).appComponent().plus(new ProFeaturesFragmentModule()).inject(this);
        featureId = getArguments() != null ? getArguments().getInt(FEATURE_PAGE_ID) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pro_features_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // The view is bound before loadFeature so that the presenter has a view to answer through
        // displayFeature.
        proFeaturesPresenter.bindView(this);
        proFeaturesPresenter.loadFeature(featureId);
    }

    @Override
    public void displayFeature(final int featureId, final int itemCount) {
        runOnUiThreadIfFragmentAlive(() -> {
            @DrawableRes final int icon;
            // Tags and custom fields have their own icon and texts. Any other id, including the
            // zero from missing arguments, gets the generic pro page.
            if (featureId == PreferenceModel.FEATURE_TAGS) {
                icon = R.drawable.ic_tag_white_24dp;
                titleTextView.setText(R.string.pro_features_tags_title);
                descriptionTextView.setText(R.string.pro_features_tags_description);
            } else if (featureId == PreferenceModel.FEATURE_CUSTOM_FIELDS) {
                icon = R.drawable.ic_custom_fields;
                titleTextView.setText(R.string.pro_features_custom_fields_title);
                descriptionTextView.setText(R.string.pro_features_custom_fields_description);
            } else {
                icon = R.drawable.ic_pro_features;
                titleTextView.setText(R.string.pro_features_title);
                descriptionTextView.setText(R.string.pro_features_description);
            }
            imageLoader.downloadInto(icon, iconImageView);
            // The string resource serves as the pattern, and the count is formatted in the device
            // locale.
            itemsCountTextView.setText(String.format(Locale.getDefault(),
                    getString(R.string.pro_features_items_count), itemCount));
            // Called last so the button matches the bought state at the moment the page is shown.
            showPurchaseState();
        });
    }

    @Override
    public void showPurchaseUnavailable() {
        runOnUiThreadIfFragmentAlive(() -> {
            statusTextView.setText(R.string.pro_features_purchase_unavailable);
            statusTextView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onPaymentDone(@NonNull final String sku) {
        // The SKU argument is not used; the state is read again from PreferenceModel for this
        // page's feature.
        runOnUiThreadIfFragmentAlive(this::showPurchaseState);
    }

    /**
     * A bought feature shows as unlocked and offers no purchase.
     */
    private void showPurchaseState() {
        // Feature bought: the status reads unlocked and the button hides. Not bought with a SKU:
        // the button shows. Not bought and no SKU: the button hides, since nothing can be sold.
        if (preferenceModel.isFeatureBought(featureId)) {
            statusTextView.setText(R.string.pro_features_unlocked);
            statusTextView.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
        } else {
            buyButton.setVisibility(PreferenceModel.skuForFeature(featureId) != null
                    ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound.
        proFeaturesPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The billing connection outlives the view and ends only here. Clearing the field drops
        // the reference to the ended client.
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        super.onDestroy();
    }

    /**
     * Dagger subcomponent that onCreate reaches through plus with a new ProFeaturesFragmentModule.
     */
    @Subcomponent(modules = ProFeaturesFragment.ProFeaturesFragmentModule.class)
    public interface ProFeaturesFragmentComponent {

        void inject(@NonNull ProFeaturesFragment fragment);
    }

    @dagger.Module
    public static class ProFeaturesFragmentModule {

        /**
         * Unscoped, so each injection gets a new presenter built on the model provided below.
         */
        @Provides
        @NonNull
        ProFeaturesPresenter provideProFeaturesPresenter(@NonNull final ProFeaturesModel proFeaturesModel,
                                                         @NonNull final AnalyticsModel analyticsModel,
                                                         @NonNull final EventBus eventBus) {
            return new ProFeaturesPresenter(proFeaturesModel, analyticsModel, eventBus);
        }

        @Provides
        @NonNull
        ProFeaturesModel provideProFeaturesModel(@NonNull final Realm realm) {
            return new ProFeaturesModel(realm);
        }
    }
}
