/*
 * Shows one identity's detail screen: a collapsing header with nickname, address and country flag
 * above a tabbed ViewPager of info and settings child fragments. onCreate reads the uuid and
 * archived flag from the arguments and injects dependencies through the nested Dagger module.
 * onViewCreated then binds views, builds the pager, binds this fragment to the presenter and asks
 * it to load the identity. The presenter answers through IdentityDetailView methods such as
 * setIdentityInfo, showEditButton and goToInfoPage, which touch views only inside
 * runOnUiThreadIfFragmentAlive. Page order is mirrored in right-to-left layouts, and the page
 * field tracks the current tab across the pager listener and goToInfoPage.
 */
package co.valrifen.android.main.user_items.identities.detail;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiPresenter;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserIdentities;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.identities.detail.info.IdentityInfoFragment;
import co.valrifen.android.main.user_items.identities.detail.settings.IdentitySettingsFragment;
import co.valrifen.android.main.user_items.identities.detail.settings.edit.EditIdentityFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class IdentityDetailFragment extends BaseFragment implements IdentityDetailView {

    /**
     * Argument key for the identity uuid; the same key carries the uuid into each child page's
     * argument bundle.
     */
    public static final String IDENTITY_DETAILS_UUID = "co.valrifen.android.Identity_details_uuid";
    public static final String IDENTITY_DETAILS_SHARING_ALLOWED =
            "co.valrifen.android.Identity_details_sharing_allowed";
    public static final String IDENTITY_DETAILS_IS_ARCHIVED =
            "co.valrifen.android.Identity_details_is_archived";
    private static final int USE_CONTACT_CODE = 1;

    /**
     * Per-instance: onCreate sets it for this fragment.
     */
    private int NUMBER_OF_DETAIL_PAGES = 2;
    @Inject
    IdentityDetailPresenter identityDetailPresenter;
    @Inject
    MykiImageLoader imageLoader;
    @Inject
    EventBus eventBus;
    @Inject
    MykiPresenter mykiPresenter;
    @Nullable
    @BindView(R.id.identity_detail_scroll)
    NestedScrollView nestedScrollView;
    @Nullable
    @BindView(R.id.identity_nickname_text_view)
    TextView nicknameTV;
    @Nullable
    @BindView(R.id.identity_address_text_view)
    TextView addressTV;
    @Nullable
    @BindView(R.id.country_img)
    ImageView countryIV;
    @Nullable
    @BindView(R.id.identity_detail_toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.identity_detail_edit_btn)
    Button editButton;
    @Nullable
    @BindView(R.id.identity_detail_collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Nullable
    @BindView(R.id.identity_detail_tab_layout)
    TabLayout accountTabs;
    @Nullable
    @BindView(R.id.identity_detail_view_pager)
    ViewPager identityDetailViewPager;
    @Nullable
    @BindView(R.id.identity_detail_app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Read once when the fragment is constructed, so page order and the starting page stay fixed
     * for this instance, while onPageSelected checks ViewUtil.isRTL() afresh each time.
     */
    private boolean isRTL = ViewUtil.isRTL();
    /**
     * Set when the field is initialised, before onCreate changes the page count, so in
     * right-to-left layouts it uses the initial 2.
     */
    private int page = isRTL ? NUMBER_OF_DETAIL_PAGES : -1;
    @Nullable
    private Unbinder unbinder;
    @Nullable
    private IdentityInfoFragment infoFragment;
    @Nullable
    private IdentitySettingsFragment settingsFragment;
    @Nullable
    private String uuid;
    @Nullable
    private String nickname;
    @Nullable
    private String address;
    @Nullable
    private String country;
    /**
     * Read by the page-count choice in onCreate and by onPageSelected to decide which index
     * collapses the app bar.
     */
    private boolean sharingAllowed = false;
    private boolean isArchived = false;

    /**
     * Elapsed-realtime milliseconds of the last click that preventDoubleClick accepted; starting
     * at 0 lets the first click through once the device has been up for over a second.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: a fragment created without them fails here with a
        // NullPointerException.
        final Bundle arguments = getArguments();
        uuid = arguments.getString(IDENTITY_DETAILS_UUID);
        isArchived = arguments.getBoolean(IDENTITY_DETAILS_IS_ARCHIVED);
        // Archived identities get a single info page; otherwise there are three pages when
        // sharingAllowed is set and two when it is not.
        NUMBER_OF_DETAIL_PAGES = isArchived
                                 ? 1
                                 : sharingAllowed ? 3 : 2;
        Timber.v("card uuid: %s", uuid);

        // Injection must finish here, before onViewCreated uses the presenter; it builds the
        // subcomponent from the nested module on top of the app component.
        MykiApp.get(getContext()).appComponent()
                .plus(new IdentityDetailFragmentModule())
                .inject(this);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.identity_detail_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view field stays null until this bind, so it must come before any view is used
        // below.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        // A transparent expanded title hides the nickname while the header is open; once
        // collapsed, it shows in the toolbar over the primary-colour scrim.
        collapsingToolbarLayout
                .setExpandedTitleColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        collapsingToolbarLayout
                .setContentScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        collapsingToolbarLayout
                .setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // Resumes a shared-element enter transition that the activity may have postponed until
            // this view existed.
            baseActivity.supportStartPostponedEnterTransition();
        }

        // Stretches the scroll content to the viewport so the pager gets the full height even when
        // its content is short.
        nestedScrollView.setFillViewport(true);

        setupViewPager();

        // Binding comes before loadData so the presenter has a view to report results to; with no
        // uuid there is nothing to load, so the user is sent back to the main page.
        identityDetailPresenter.bindView(this);

        if (uuid != null) {
            identityDetailPresenter.loadData(uuid);
        }
        else {
            goToMainPage();
        }
    }

    /**
     * Installs an adapter whose page order depends on archive state and layout direction, starts
     * the pager at page, and keeps page in step with swipes and selections. Not archived in LTR:
     * index 0 is info and 1 is settings; in RTL: 0 is settings and 1 is info. Archived: one info
     * page.
     */
    private void setupViewPager() {
        identityDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public Fragment getItem(final int position) {
                final Bundle bundle = new Bundle();
                bundle.putString(IDENTITY_DETAILS_UUID, uuid);
                switch (position) {
                    case 0:
                        // Archived identities have only the info page, so index 0 is info whatever
                        // the direction.
                        if (isArchived) {
                            // One info and one settings fragment are cached and reused across
                            // getItem calls; each call refreshes its arguments with the current
                            // uuid.
                            if (infoFragment == null) {
                                infoFragment = new IdentityInfoFragment();
                            }
                            infoFragment.setArguments(bundle);
                            return infoFragment;
                        }
                        else {
                            if (isRTL) {
                                if (settingsFragment == null) {
                                    settingsFragment = new IdentitySettingsFragment();
                                }
                                settingsFragment.setArguments(bundle);
                                return settingsFragment;
                            }
                            else {
                                if (infoFragment == null) {
                                    infoFragment = new IdentityInfoFragment();
                                }
                                infoFragment.setArguments(bundle);
                                return infoFragment;
                            }
                        }
                    case 1:
                        if (isRTL) {
                            if (infoFragment == null) {
                                infoFragment = new IdentityInfoFragment();
                            }
                            infoFragment.setArguments(bundle);
                            return infoFragment;
                        }
                        else {
                            if (settingsFragment == null) {
                                settingsFragment = new IdentitySettingsFragment();
                            }
                            settingsFragment.setArguments(bundle);
                            return settingsFragment;
                        }
                    default:
                        return null;
                }
            }

            @Override
            public int getCount() {
                return NUMBER_OF_DETAIL_PAGES;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(final int position) {
                switch (position) {
                    case 0:
                        // Titles mirror getItem: index 0 is info when archived or in LTR and
                        // settings in RTL; index 1 is info in RTL and settings in LTR.
                        return getString(isArchived || !isRTL
                                         ? R.string.identity_info
                                         : R.string.settings);
                    case 1:
                        return getString(isRTL
                                         ? R.string.identity_info
                                         : R.string.settings);
                    default:
                        return null;
                }
            }
        });

        // ViewPager clamps the index into range. The LTR start of -1 becomes 0, the info page. The
        // RTL start of 2 becomes the last page: 1 (info) with two pages, or 0 for an archived
        // single page.
        identityDetailViewPager.setCurrentItem(page);
        identityDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last scroll state, starting at idle (0), so onPageScrolled can ignore callbacks that
            // arrive while no drag or settle is under way.
            private int scrollState = 0;

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                                       final int positionOffsetPixels) {
                // page is updated only during a drag or settle, so callbacks fired while idle,
                // such as after a programmatic setCurrentItem, leave it unchanged.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                page = position;
            }

            @Override
            public void onPageSelected(final int position) {
                page = position;
                // Collapses the header when the last page is selected in LTR or the first in RTL;
                // with sharing allowed the LTR last index is 2, otherwise 1. Example: in LTR with
                // two pages, selecting 1 collapses the header and selecting 0 leaves it as it is.
                if (sharingAllowed) {
                    if ((ViewUtil.isRTL() && position == 0) ||
                            (!ViewUtil.isRTL() && position == 2)) {
                        appBarLayout.setExpanded(false);
                    }
                }
                else {
                    if ((ViewUtil.isRTL() && position == 0) ||
                            (!ViewUtil.isRTL() && position == 1)) {
                        appBarLayout.setExpanded(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
                scrollState = state;
            }
        });

        // Tabs are forced left-to-right so tab index order matches the pager's indices, and the
        // mirrored page order chosen in getItem is what the user sees.
        accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        accountTabs.setupWithViewPager(identityDetailViewPager);
    }

    @Override
    public void setIdentityInfo(@NonNull final String nickname,
                                @NonNull final String address,
                                @NonNull final String altAddress,
                                @NonNull final String countryName) {
        runOnUiThreadIfFragmentAlive(() -> {
            this.nickname = nickname;
            // Falls back from address to altAddress to a placeholder string; for example, an empty
            // address with a non-empty altAddress shows altAddress. The chosen text is stored in
            // the field as well as displayed.
            this.address = StringUtil.isNotNullOrEmpty(address)
                           ? address
                           : StringUtil.isNotNullOrEmpty(altAddress) ? altAddress
                                                                     : getString(R.string.no_address_found);

            this.nicknameTV.setText(nickname);
            this.addressTV.setText(this.address);
            // A country name with no matching code gets null from getCountryCode, which the check
            // below treats like empty, showing the default icon instead of a flag.
            if (StringUtil.isNotNullOrEmpty(countryName)) {
                this.country = getCountryCode(countryName);
            }
            else {
                this.country = "";
            }
            if (StringUtil.isNullOrEmpty(this.country)) {
                this.countryIV.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.ic_myki_owl_24));
            }
            else {
                this.countryIV.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), ViewUtil.getFlagResId(getContext(),
                                                                                      country)));
            }
            // This title is visible only in the collapsed toolbar, because the expanded title
            // colour is transparent.
            this.collapsingToolbarLayout.setTitle(nickname);
        });
    }

    /**
     * Maps a country display name to its two-letter ISO code by building, on every call, a
     * name-to-code map over Locale.getISOCountries() using the default locale's display names. The
     * match is exact and depends on the locale: "Germany" gives "DE" on an English device but null
     * on a German one, where the name is "Deutschland". If two codes share a name, the later code
     * wins.
     */
    public String getCountryCode(String country) {
        String[] countryCodes = Locale.getISOCountries();
        Map<String, String> countryMap = new HashMap<>();
        for (String code : countryCodes) {
            Locale locale = new Locale("", code);
            countryMap.put(locale.getDisplayCountry(), code);
        }

        return countryMap.get(country);
    }

    @Override
    public void onCreateOptionsMenu(@Nullable final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.identity_detail_edit_btn)
    void onEdit() {
        if (preventDoubleClick()) {
            return;
        }
        // The edit screen opens only for clicks outside the one-second double-click window, and it
        // receives this identity's uuid.
        goToFragment(EditIdentityFragment.newInstance(uuid));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's up arrow acts as back; the item still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            final BaseActivity baseActivity = getBaseActivity();
            if (baseActivity != null) {
                baseActivity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEditButton(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes up no space.
        runOnUiThreadIfFragmentAlive(
                () -> editButton.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void revokeSharing(final int index, @NonNull final UserIdentities userIdentities) {
        // nop
    }

    @Override
    public void revokeSharing(final Share share,
                              @NonNull final UserIdentities userIdentities) {
        // nop
    }

    @Override
    public void displayInvalidNumber() {
        final View view = getView();
        if (view != null) {
            // The message is shown only while the fragment still has a view.
            Snackbar.make(view, getString(R.string.invalid_number), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void goToInfoPage() {
        runOnUiThreadIfFragmentAlive(
                () -> {
                    // Info is the last page in RTL and the first in LTR; for example, RTL with two
                    // pages gives 1.
                    page = isRTL ? NUMBER_OF_DETAIL_PAGES - 1 : 0;
                    identityDetailViewPager.setCurrentItem(page);
                });
    }

    @Override
    public void goToMainPage() {
        // Navigation runs on the UI thread, and only if the fragment is still alive.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter's hold on this view before clearing the view bindings, the
        // reverse of the order in onViewCreated.
        identityDetailPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private boolean preventDoubleClick() {
        // Returns true for a click less than 1000 ms after the last accepted one. Rejected clicks
        // do not move lastClickTime, so taps at 5000, 5600 and 6001 ms pass, block and pass.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    private void onNumberSelected(@NonNull final String uuid, @NonNull final String nickname,
                                  @NonNull final int primaryPhoneNumberIndex) {
    }

    @Override
    public void displayBottomSheet(@NonNull final String title, @NonNull final String imageUrl) {
        // nop
    }

    /**
     * Supplies this screen's presenter and model to the subcomponent below; each provides method
     * builds a new object every time it is called.
     */
    @dagger.Module
    public static class IdentityDetailFragmentModule {

        @Provides
        @NonNull
        IdentityDetailPresenter provideIdentityDetailPresenter(
                @NonNull final EventBus eventBus,
                @NonNull final IdentityDetailModel identityDetailModel,
                @NonNull final ShareModel shareModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull final MykiPresenter mykiPresenter) {

            // The presenter gets RxJava's io and computation schedulers through a fresh
            // PresenterConfiguration, plus the shared app objects passed in.
            return new IdentityDetailPresenter(PresenterConfiguration.builder()
                                                       .ioScheduler(Schedulers.io())
                                                       .computationScheduler(Schedulers.computation())
                                                       .build(),
                                               eventBus,
                                               identityDetailModel,
                                               shareModel,
                                               preferenceModel,
                                               asyncJobsObserver,
                                               analyticsModel,
                                               mykiPresenter);
        }

        @Provides
        @NonNull
        IdentityDetailModel provideIdentityDetailModel(
                @NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realm,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final EventBus eventBus) {

            // The model is built from the socket, Realm configuration, Realm instance and event
            // bus.
            return new IdentityDetailModel(socket,
                                           realmConfiguration,
                                           realm,
                                           eventBus);
        }
    }

    /**
     * Lets onCreate inject this fragment through appComponent().plus(new
     * IdentityDetailFragmentModule()).
     */
    @Subcomponent(modules = IdentityDetailFragmentModule.class)
    public interface IdentityDetailFragmentComponent {
        void inject(@NonNull IdentityDetailFragment target);
    }
}
