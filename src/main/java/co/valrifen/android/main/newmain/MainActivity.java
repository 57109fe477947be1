/*
 * Runs the app's main screen. A bottom bar with four tabs and an add button swaps fragments into
 * R.id.content, and an add-item dialog opens one of five add screens. onCreate injects
 * dependencies through MainActivityComponent, inflates the layout through the injected
 * ViewModifier, records a deep-link flag, binds views, wires clicks and starts Play Billing.
 * onStart and onStop share the displayLockScreen, firstTime and preserveSocketConnection flags to
 * decide whether to launch the lock screen, whether to show or hide the main content, and whether
 * to start or stop the app service. Past and new purchases are stored in PreferenceModel as bought
 * features, and each new purchase is also posted on the EventBus.
 */
package co.valrifen.android.main.newmain;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.events.OpenFragmentEvent;
import co.valrifen.android.base.events.PaymentDoneEvent;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.CommSupportModel;
import co.valrifen.android.base.model.CompanyModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.IntermediateDatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.ui.ViewModifier;
import co.valrifen.android.lock_screen.LockScreenActivity;
import co.valrifen.android.main.devices.DevicesFragment;
import co.valrifen.android.main.newmain.recent.RecentFragment;
import co.valrifen.android.main.profile.ProfileFragment;
import co.valrifen.android.main.profile.backup.BackupModel;
import co.valrifen.android.main.profile.restore.RestoreModel;
import co.valrifen.android.main.user_items.UserItemsFragment;
import co.valrifen.android.main.user_items.accounts.add.AddAccountItem;
import co.valrifen.android.main.user_items.accounts.add.AddAccountsFragment;
import co.valrifen.android.main.user_items.accounts.add.detail.AddAccountDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.add.AddCreditCardDetailFragment;
import co.valrifen.android.main.user_items.idcards.add.AddIdCardFragment;
import co.valrifen.android.main.user_items.identities.add.AddIdentityFragment;
import co.valrifen.android.main.user_items.twofa.add.AddTwofaFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements MainView, PurchasesUpdatedListener{

    /**
     * Intent extra keys read in onCreate. ADD_ACCOUNT is a boolean that opens the add-account
     * detail screen, and ADD_ACCOUNT_NAME and ADD_ACCOUNT_URL fill its title and URL.
     */
    public static final String ADD_ACCOUNT = "co.valrifen.android.add_account";
    public static final String ADD_ACCOUNT_NAME = "co.valrifen.android.add_account_name";
    public static final String ADD_ACCOUNT_URL = "co.valrifen.android.add_account_url";
    public static final String FEATURE_PAGE_ID = "co.valrifen.android.feature_page_id";
    /**
     * In-app product IDs. Purchases and price details returned by billing are matched against
     * these strings, so each must equal the SKU that billing reports for the product.
     */
    public static final String CUSTOME_ACCOUNT_IAMGES_PID = "co.valrifen.premium.customimages";
    public static final String CUSTOME_FIELDS_PID = "co.valrifen.premium.customfields";
    public static final String CUSTOME_PROFILES_PID = "co.valrifen.premium.customprofiles";
    public static final String WEARABLES_PID = "co.valrifen.premium.watchapp";
    public static final String CUSTOME_TAGS_PID = "co.valrifen.premium.customtags";
    public static final String PRO_BUNDLE_PID = "co.valrifen.premium.initialbundle";

    /**
     * True when the next onStart should follow the plain lock-screen check. It is cleared after
     * the lock screen is launched or after a return from the in-app camera, and onStop sets it
     * back to true.
     */
    private boolean displayLockScreen = true;
    /**
     * Starts true so the first onStart takes the auto-login-step branch. onStop then sets it to
     * the negation of displayLockScreen, read before that flag is reset.
     */
    private boolean firstTime = true;
    @Inject
    MainPresenter mainPresenter;
    @Inject
    MykiPresenter mykiPresenter;
    @Inject
    AnalyticsModel analyticsModel;
    @Inject
    IntermediateDatabaseModel intermediateDatabaseModel;
    @Inject
    DatabaseModel databaseModel;
    @Inject
    PreferenceModel preferenceModel;
    @Inject
    EventBus eventBus;
    /**
     * Built in setUpBilling with this activity as its PurchasesUpdatedListener. Its connection
     * callback runs the history and price queries.
     */
    private BillingClient mBillingClient;

    /**
     * The named binding whose modify call wraps the inflated root layout before it becomes the
     * content view.
     */
    @Inject @Named("main_activity_view_modifier") ViewModifier viewModifier;

    /**
     * Set through setPreserveSocketConnection. While true, onStop leaves the service and the lock
     * flags alone, and the next onStart clears it and skips every lock check once.
     */
    private boolean preserveSocketConnection;
    /**
     * Cached so the Recent tab reuses one instance. The other tabs build a new fragment on every
     * tap.
     */
    @Nullable private RecentFragment recentFragment;
    /**
     * Hidden in onStop when displayLockScreen was false. onStart makes it visible again in the
     * branches that start the service.
     */
    @Nullable @BindView(R.id.main_content)      View         mainContentView;
    @Inject        MykiImageLoader imageLoader;


    //new main views
    @Nullable @BindView(R.id.main_vault_btn) ImageView mainVaultIV;
    /**
     * These icons, along with mainVaultIV above, are tinted by the show*Page methods: colorAccent
     * for the selected tab and fg_finger for the others.
     */
    @Nullable @BindView(R.id.main_devices_btn) ImageView mainDevicesIV;
    @Nullable @BindView(R.id.main_more_btn) ImageView mainMoreIV;
    @Nullable @BindView(R.id.main_add_btn) ImageView mainAddIV;
    @Nullable @BindView(R.id.main_recent_btn) ImageView mainRecentIV;

    /**
     * Clickable overlays around each tab icon. setupUi attaches the tab-switching listeners to
     * these overlays, not to the icons.
     */
    @Nullable @BindView(R.id.main_vault_btn_overlay) LinearLayout mainVaultLayout;
    @Nullable @BindView(R.id.main_devices_btn_overlay) LinearLayout mainDevicesLayout;
    @Nullable @BindView(R.id.main_more_btn_overlay) LinearLayout mainMoreLayout;
    @Nullable @BindView(R.id.main_recent_btn_overlay) LinearLayout mainRecentLayout;





    /**
     * Scales the add button to 90% over 150 ms on press and back to full size with deceleration on
     * release. Returning false leaves the event unconsumed, so the click listener set in setupUi
     * still fires.
     */
    @OnTouch(R.id.main_add_btn)
    boolean addItemTouched(@NonNull ImageView view, @NonNull MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.animate()
                        .scaleX(.90f)
                        .setDuration(150)
                        .start();
                view.animate()
                        .scaleY(.90f)
                        .setDuration(150)
                        .start();
                break;
            case MotionEvent.ACTION_UP:
                // Cancels the running press animation so the release animation starts from the
                // current scale.
                view.animate().cancel();
                view.animate().scaleX(1f)
                        .setDuration(150)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                view.animate().scaleY(1f)
                        .setDuration(150)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
                break;
        }
        return false;
    }

    /**
     * Billing callback for purchases made while connected. On OK with a non-null list, each SKU is
     * marked bought and a PaymentDoneEvent carrying that SKU is posted. Any other response code,
     * or a null list, changes nothing.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                preferenceModel.setFeatureBought(purchase.getSku());

                // The bundle also unlocks each single feature, so buying PRO_BUNDLE_PID makes six
                // setFeatureBought calls: one for the bundle itself and one for each of the five
                // features below.
                if(purchase.getSku().equals(PRO_BUNDLE_PID)){
                    preferenceModel.setFeatureBought(CUSTOME_TAGS_PID);
                    preferenceModel.setFeatureBought(CUSTOME_PROFILES_PID);
                    preferenceModel.setFeatureBought(CUSTOME_ACCOUNT_IAMGES_PID);
                    preferenceModel.setFeatureBought(CUSTOME_FIELDS_PID);
                    preferenceModel.setFeatureBought(WEARABLES_PID);
                }
                PaymentDoneEvent paymentDoneEvent = PaymentDoneEvent.builder()
                        .paymentDone(purchase.getSku())
                        .build();
                Timber.d("---> Event %s", paymentDoneEvent.toString());
                eventBus.post(paymentDoneEvent);
            }
        }
    }


    /**
     * Injection must run before setContentView because the layout passes through the injected
     * viewModifier. ButterKnife.bind must run before setupUi, which dereferences the bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MykiApp.get(this)
                .appComponent()
                .plus(new MainActivityModule())
                .inject(this);

        // The root is inflated without a parent, and whatever viewModifier returns becomes the
        // content view.
        setContentView(viewModifier.modify(getLayoutInflater().inflate(R.layout.activity_main_new, null)));

        // Uses the injected preferenceModel, so it must come after injection. It does nothing for
        // a restored instance.
        checkDeepLinks(savedInstanceState);

        ButterKnife.bind(this);
        setupUi();
        setUpBilling();



        // Runs only on a fresh launch. After a restore the fragment manager brings back its own
        // fragments, so the initial Recent page and the add-account screen are set up once.
        if (savedInstanceState == null) {
            if (recentFragment == null) recentFragment = new RecentFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content, recentFragment).commit();
            // The autofill picker's "add" asks for a new account named for the app or site.
            if (getIntent().getBooleanExtra(ADD_ACCOUNT, false)) {
                // A missing URL extra becomes an empty string, while the title extra is passed as
                // it comes and may be null.
                final String url = getIntent().getStringExtra(ADD_ACCOUNT_URL);
                goToFragment(AddAccountDetailFragment.newInstance(AddAccountItem.builder()
                        .title(getIntent().getStringExtra(ADD_ACCOUNT_NAME))
                        .url(url != null ? url : "").build(),
                        getIntent().getBooleanExtra("co.valrifen.android.from_autofill", false)),
                        R.id.content, BaseFragment.TRANSITION_NONE);
            }
        }
    }

    /**
     * Sets the pro-page flag when the launch intent's data URI carries the query parameter
     * action=proPage. Any other action value, a missing parameter, a null URI or a restored
     * instance leaves preferences unchanged.
     */
    public void checkDeepLinks(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    final String type = data.getQueryParameter("action");
                    if (type != null) {
                        switch (type) {
                            case "proPage":
                                preferenceModel.setProPageFromDeepLInk(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /*********** Main UI **************/
    private void setupUi() {
        // The add icon and the FAB open the same dialog. These calls need every bound view
        // present, because the @Nullable fields are used here without null checks.
        mainRecentLayout.setOnClickListener(v -> showRecentPage());
        mainVaultLayout.setOnClickListener(v-> showVaultPage());
        mainDevicesLayout.setOnClickListener(v -> showDevicesPage());
        mainMoreLayout.setOnClickListener(v -> showMorePage());
        mainAddIV.setOnClickListener(v-> showAddItemDialog());
        getFab().setOnClickListener(v -> showAddItemDialog());

    }

    /**
     * Reuses the cached fragment, puts it in the content container, and tints the Recent icon with
     * the accent colour while the other three icons get fg_finger. The three methods below do the
     * same for their own tab, each with a new fragment.
     */
    private void showRecentPage(){
        if (recentFragment == null) recentFragment = new RecentFragment();
        showPage(recentFragment);
        mainRecentIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        mainVaultIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainDevicesIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainMoreIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
    }
    private void showVaultPage(){
        showPage(new UserItemsFragment());
        mainRecentIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainVaultIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        mainDevicesIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainMoreIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
    }
    private void showDevicesPage(){
        showPage(new DevicesFragment());
        mainRecentIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainVaultIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainDevicesIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        mainMoreIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
    }
    private void showMorePage(){
        showPage(new ProfileFragment());
        mainRecentIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainVaultIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainDevicesIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_finger)));
        mainMoreIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
    }



    /**
     * Acts on the flags left by onStop. A preserved connection skips every check once. A first
     * start, or a start after the lock was launched or skipped, follows the stored auto-login
     * step. Otherwise the lock screen opens if required; if not, the content is shown and the
     * service started. The bind and register calls here are undone in onStop.
     */
    @Override
    protected void onStart() {
        mainPresenter.bindView(this);
        eventBus.register(this);
        // A connected portal socket is moved out of background mode, the reverse of onStop.
        if (MykiApp.get(this)
                    .isPortalConnected()) {
                MykiApp.get(this)
                        .setPortalSocketToBackground(false);
            }
            // A return from the in-app camera clears displayLockScreen so the auto-login-step
            // branch runs instead of the plain lock check. The stored flag is reset so this
            // happens once.
            if (preferenceModel.isInappCamOpened()) {
                displayLockScreen = false;
                preferenceModel.setInappCamOpened(false);
            }


        // The flag is consumed here, so only the start right after a preserved stop skips the
        // checks.
        if (preserveSocketConnection) {
            preserveSocketConnection = false;
        } else if (!displayLockScreen ||firstTime) {

            // Step 1: reset the step to 0, show the content and start the service without
            // launching the lock screen.
            if (preferenceModel.getAutoLoginStep3() ==1){


                preferenceModel.setAutoLoginStep3(0);
                mainContentView.setVisibility(View.VISIBLE);
                MykiApp.get(this).startService();


            } else if(preferenceModel.getAutoLoginStep3() == 0){

                // Step 0: when the app requires a lock, open the lock screen and set the step to
                // -1, so later starts in this branch take the final else.
                if (preferenceModel.isLockAppRequired()) {
                    Intent intent;
                    intent = new Intent(getBaseContext(), LockScreenActivity.class);
                    intent.putExtra("co.valrifen.android.previous_session", true);
                    startActivity(intent);
                    displayLockScreen = false;

                    preferenceModel.setAutoLoginStep3(-1);
                }


            } else {
                // Any other step value, such as -1: show the content if it is bound, start the
                // service and pass the fixed value 828 to checkNewFeature.
                if (mainContentView != null) {
                    mainContentView.setVisibility(View.VISIBLE);
                }
                MykiApp.get(this).startService();
                mainPresenter.checkNewFeature(828);
            }



        } else {
            // A repeat start with displayLockScreen true and firstTime false: the lock decision
            // comes straight from preferences, with no auto-login step involved.
            if (preferenceModel.isLockAppRequired()) {
                    Intent intent;
                           intent = new Intent(getBaseContext(), LockScreenActivity.class);
                    intent.putExtra("co.valrifen.android.previous_session", true);
                    startActivity(intent);
                    displayLockScreen = false;
                    } else {
                                if (mainContentView != null) {
                            mainContentView.setVisibility(View.VISIBLE);
                        }
                        MykiApp.get(this).startService();
                        mainPresenter.checkNewFeature(828);

                    }
                }
        // The instant socket is opened on every start, whichever branch ran, before super.onStart.
        MykiApp.get(this)
                        .openInstantSocket();
        super.onStart();
    }

    /**
     * Stops the service only when neither a preserved connection nor a portal connection needs it.
     * Unless the connection is preserved, it records the session state in firstTime and hides the
     * content. For example, after a start that launched the lock screen, displayLockScreen is
     * false, so firstTime becomes true, the content is hidden and displayLockScreen returns to
     * true.
     */
    @Override
    protected void onStop() {
        if (MykiApp.get(this)
                    .isPortalConnected()) {
                MykiApp.get(this)
                        .setPortalSocketToBackground(true);
            }
            if (!preserveSocketConnection && !MykiApp.get(this)
                    .isPortalConnected()) {
                     MykiApp.get(this)
                             .stopService();
            }

        // The pause time is stored on every stop, including preserved ones.
        preferenceModel.setAppPausedTime();

        if (!preserveSocketConnection) {
            firstTime = !displayLockScreen;
             if (!displayLockScreen) {
                if (mainContentView != null) {
                    mainContentView.setVisibility(View.GONE);
                }
                displayLockScreen = true;
            }
        }

        // Done last, matching the bind and register at the top of onStart.
        mainPresenter.unbindView(this);
        eventBus.unregister(this);
        super.onStop();
    }

    /** A screen the app's service asks for, such as signing in again when the session is refused. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenFragmentEvent(@NonNull OpenFragmentEvent event) {
        // The sticky event is removed first so it is handled once. A sticky event still held by
        // the bus would be delivered again on the next register in onStart and open the screen
        // again.
        eventBus.removeStickyEvent(event);
        goToFragment(event.getFragment(), R.id.content, BaseFragment.TRANSITION_NONE);
    }

    /**
     * Setting this to true before the activity stops keeps the service running and skips the lock
     * handling for that one stop and start.
     */
    public void setPreserveSocketConnection(boolean preserveSocketConnection) {
        this.preserveSocketConnection = preserveSocketConnection;
    }


    /**
     * Connects the billing client. Only when setup returns OK does it query purchase history, to
     * mark past purchases as bought, and query the prices of five in-app SKUs to store in
     * preferences. Both queries are asynchronous, so preferences are filled some time after
     * onCreate returns.
     */
    private void setUpBilling()
    {
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode ==BillingClient.BillingResponse.OK)
                {
                    mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP,
                            (responseCode1, purchasesList) -> {

                                // A failed query or a null list leaves the stored features
                                // unchanged.
                                if(responseCode1 != BillingClient.BillingResponse.OK || purchasesList ==null){
                                    return;
                                }
                                for(Purchase purchase : purchasesList){
                                    preferenceModel.setFeatureBought(purchase.getSku());
                                    // This bundle match ignores case and sets the bundle flag,
                                    // instead of marking each single feature as onPurchasesUpdated
                                    // does.
                                    if(purchase.getSku().equalsIgnoreCase(PRO_BUNDLE_PID)){
                                        preferenceModel.setFeatureProBundleBought();
                                    }
                                }



                            });
                    // Prices are requested for these five SKUs only.
                    List<String> skuList = new ArrayList<> ();
                    skuList.add(CUSTOME_ACCOUNT_IAMGES_PID);
                    skuList.add(CUSTOME_FIELDS_PID);
                    skuList.add(CUSTOME_PROFILES_PID);
                    skuList.add(CUSTOME_TAGS_PID);
                    skuList.add(PRO_BUNDLE_PID);

                    SkuDetailsParams.Builder paramsb = SkuDetailsParams.newBuilder();
                    paramsb.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(paramsb.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                    // A null list is skipped. Each returned SKU's price string is
                                    // stored under its own preference, and SKUs outside the five
                                    // cases are ignored.
                                    if (skuDetailsList != null) {
                                        for (SkuDetails skuDetail : skuDetailsList) {
                                            // process the skus
                                            //Set the cost from Google to our preferenceModel
                                            switch (skuDetail.getSku()) {
                                                case CUSTOME_ACCOUNT_IAMGES_PID:
                                                    // image
                                                    preferenceModel.setFeatureImagePrice(skuDetail.getPrice());
                                                    break;
                                                case CUSTOME_FIELDS_PID:
                                                    // fields
                                                    preferenceModel.setFeatureFieldsPrice(skuDetail.getPrice());
                                                    break;
                                                case CUSTOME_PROFILES_PID:
                                                    // profiles
                                                    preferenceModel.setFeatureProfilePrice(skuDetail.getPrice());
                                                    break;
                                                case CUSTOME_TAGS_PID:
                                                    // tags
                                                    preferenceModel.setFeatureTagsPrice(skuDetail.getPrice());
                                                    break;
                                                case PRO_BUNDLE_PID:
                                                   // pro bundle
                                                    preferenceModel.setFeatureProPrice(skuDetail.getPrice());
                                                    break;
                                            }
                                        }
                                    }
                                }
                            });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

        });

    }

    @Override public void displayBackupAlert() {

    }

    @Override public void displayFeatureOAutofillDialog() {

    }

    @Override public void displayFeatureDialog() {

    }




    /**
     * Replaces whatever is in R.id.content without adding to the back stack, so pressing back does
     * not return to the previous tab.
     */
    private void showPage(@NonNull Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commit();
    }

    /** Item lists hide it while they scroll; it adds an item like the add button. */
    public FloatingActionButton getFab() {
        // Looks the button up on each call rather than caching it.
        return findViewById(R.id.main_fab);
    }

    /**
     * The tapped index picks the add screen: 0 accounts, 1 credit card, 2 ID card, 3 identity, and
     * any other index AddTwofaFragment. The order of main_add_item_types must match these cases.
     */
    private void showAddItemDialog(){
        new AlertDialog.Builder(this)
                .setTitle(R.string.main_add_item_title)
                .setItems(R.array.main_add_item_types, (dialog, which) -> {
                    final Fragment addScreen;
                    switch (which) {
                        case 0: addScreen = new AddAccountsFragment(); break;
                        case 1: addScreen = new AddCreditCardDetailFragment(); break;
                        case 2: addScreen = new AddIdCardFragment(); break;
                        case 3: addScreen = new AddIdentityFragment(); break;
                        default: addScreen = new AddTwofaFragment(); break;
                    }
                    goToFragment(addScreen, R.id.content, BaseFragment.TRANSITION_NONE);
                })
                .show();
    }
    /**
     * Module for the activity's subcomponent. provideMainPresenter builds a MainPresenter with
     * RxJava io and computation schedulers plus the injected models. The method has no scope
     * annotation, so each injection gets a new presenter.
     */
    @dagger.Module
    public static class MainActivityModule {

        @Provides
        @NonNull
        MainPresenter provideMainPresenter(@NonNull AsyncJobsObserver asyncJobsObserver,
                                           @NonNull Socket socket,
                                           @NonNull EventBus eventBus,
                                           @NonNull PreferenceModel preferenceModel,
                                           @NonNull DatabaseModel databaseModel,
                                           @NonNull CommSupportModel commSupportModel,
                                           @NonNull ShareModel shareModel,
                                           @NonNull AnalyticsModel analyticsModel,
                                           @NonNull CompanyModel companyModel,
                                           @NonNull BackupModel backupModel,
                                           @NonNull RestoreModel restoreModel,
                                           @NonNull IntermediateDatabaseModel intermediateDatabaseModel,
                                           @NonNull MykiPresenter mykiPresenter) {
            return new MainPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(), asyncJobsObserver, socket, eventBus, preferenceModel, databaseModel, commSupportModel, shareModel, analyticsModel, companyModel, backupModel, restoreModel, intermediateDatabaseModel, mykiPresenter
            );
        }
    }

    @Subcomponent(modules = MainActivity.MainActivityModule.class)
    public interface MainActivityComponent {
        void inject(@NonNull MainActivity mainActivity);
    }
}
