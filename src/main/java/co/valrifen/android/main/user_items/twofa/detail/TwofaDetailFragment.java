/*
 * Shows one two-factor entry: a collapsing header with a live one-time code, and a tabbed pager of
 * info, sharing and settings pages whose count and order depend on archive state, sharing
 * permission and layout direction. onCreate reads the arguments written by newInstance and injects
 * the presenter through the nested Dagger module and subcomponent. Once views are bound, the
 * presenter is bound and asked to load the entry, and the TwofaDetailView methods let it fill in
 * the title, code, edit button and sharing sheets. Sharing runs from the contacts picker through
 * activityResult to the presenter's number check, then through a confirmation sheet to
 * shareAccount. onDestroyView unbinds the presenter, stops the code timer and releases the bound
 * views.
 */
package co.valrifen.android.main.user_items.twofa.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.twofa.detail.info.TwofaInfoFragment;
import co.valrifen.android.main.user_items.twofa.detail.settings.TwofaSettingsFragment;
import co.valrifen.android.main.user_items.twofa.detail.settings.edit_twofa.EditTwofaFragment;
import co.valrifen.android.main.user_items.twofa.detail.sharing.TwofaSharingFragment;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jboss.aerogear.security.otp.Totp;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class TwofaDetailFragment extends BaseFragment implements TwofaDetailView {

    /**
     * Keys for the argument Bundle. TWOFA_DETAILS_UUID is also put into each child page's own
     * Bundle, and LINKED_NICKNAME is not written by newInstance.
     */
    public static final String TWOFA_DETAILS_UUID = "co.valrifen.android.twofa_details_uuid";
    public static final String TWOFA_DETAILS_LINKED_NICKNAME = "co.valrifen.android.twofa_linked_nickname";
    public static final String TWOFA_DETAILS_LINKED_UUID = "co.valrifen.android.twofa_linked_uuid";
    public static final String TWOFA_DETAILS_IS_ARCHIVED = "co.valrifen.android.twofa_is_archived";
    private static final String TWOFA_DETAILS_URL = "co.valrifen.android.twofa_details_url";
    private static final String TWOFA_DETAILS_SHARING_ALLOWED = "co.valrifen.android.twofa_details_sharing_allowed";
    /**
     * Request code for the contact picker; activityResult only acts on results that carry it.
     */
    private static final int USE_CONTACT_CODE = 1;
    /**
     * Not final: it starts at 3 so the page initializer below has a value, then onCreate sets the
     * real count, which getCount returns.
     */
    private int NUMBER_OF_DETAIL_PAGES = 3;
    /**
     * Ticks per code step; the timer fires once a second, so this counts seconds.
     */
    private final int TOTP_INTERVAL = 30;
    @Nullable
    @BindView(R.id.twofa_detail_app_bar_layout)
    AppBarLayout appBarLayout;
    @Nullable
    @BindView(R.id.twofa_detail_collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Nullable
    @BindView(R.id.twofa_detail_edit_btn)
    Button editButton;
    @Nullable
    @BindView(R.id.twofa_detail_tab_layout)
    TabLayout twofaTabs;
    @Inject
    MykiImageLoader imageLoader;
    @Nullable
    @BindView(R.id.twofa_detail_scroll)
    NestedScrollView nestedScrollView;
    @Nullable
    @BindView(R.id.twofa_detail_name_text_view)
    TextView secretView;
    @Nullable
    @BindView(R.id.twofa_detail_secret_layout)
    LinearLayout secretLayout;
    @Nullable
    @BindView(R.id.twofa_detail_share_fab)
    FloatingActionButton shareFab;
    @Inject
    TwofaDetailPresenter twofaDetailPresenter;
    @Nullable
    @BindView(R.id.twofa_detail_toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.twofa_detail_view_pager)
    ViewPager twofaDetailViewPager;
    @Nullable
    private String uuid;
    @Nullable
    private String url;
    @Nullable
    private String title;
    @Nullable
    private String linkedAccountUuid;
    /**
     * Captured once, when the fragment is constructed; page order and titles use this value, while
     * onPageSelected and setTitle call ViewUtil.isRTL() again.
     */
    private boolean isRTL = ViewUtil.isRTL();
    /**
     * The field initializer runs before onCreate and uses the initial page count 3. In LTR it is
     * -1, and ViewPager clamps that to page 0 when setCurrentItem is called.
     */
    private int page = isRTL ? NUMBER_OF_DETAIL_PAGES : -1;
    private boolean sharingAllowed = true;
    private boolean isArchived = false;
    /**
     * Elapsed-realtime milliseconds of the last accepted click; the starting 0 lets the first
     * click through.
     */
    private long lastClickTime = 0;
    /**
     * Each child page is created once and reused whenever the adapter asks for that page again,
     * getting a fresh argument Bundle each time.
     */
    @Nullable
    private TwofaInfoFragment infoFragment;
    @Nullable
    private TwofaSettingsFragment settingsFragment;
    @Nullable
    private TwofaSharingFragment sharingFragment;
    @Nullable
    private Totp totp;
    /**
     * Code seen on the previous tick; a different code on a later tick marks a new time step and
     * resets totpCounter.
     */
    @Nullable
    private String totpTokenAtPreviousTimeStep;
    /**
     * Estimated ticks left in the current step; it picks the green, orange or red background of
     * the code.
     */
    private int totpCounter = TOTP_INTERVAL;
    @Nullable
    private Timer totpTimer;
    @NonNull
    private Unbinder unbinder;

    /**
     * Packs every value onCreate reads into the argument Bundle, which the framework keeps when it
     * recreates the fragment.
     */
    @NonNull
    public static TwofaDetailFragment newInstance(@NonNull final String twofa_uuid,
                                                  @NonNull final String url,
                                                  @NonNull final String linkedAccountUuid,
                                                  final boolean sharingAllowed,
                                                  final boolean isArchived) {
        TwofaDetailFragment twofaDetailFragment = new TwofaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TWOFA_DETAILS_UUID, twofa_uuid);
        bundle.putString(TWOFA_DETAILS_URL, url);
        bundle.putBoolean(TWOFA_DETAILS_SHARING_ALLOWED, sharingAllowed);
        bundle.putString(TWOFA_DETAILS_LINKED_UUID, linkedAccountUuid);
        bundle.putBoolean(TWOFA_DETAILS_IS_ARCHIVED, isArchived);
        twofaDetailFragment.setArguments(bundle);
        return twofaDetailFragment;
    }

    /**
     * Copies the code currently shown in the header, not a newly generated one, under the
     * R.string.twofa label; a missing clipboard service gets an error toast, and returning true
     * consumes the long press either way.
     */
    @OnLongClick(R.id.twofa_detail_name_text_view)
    boolean onTwofaLongClicked() {
        final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            final ClipData clip = ClipData.newPlainText(getString(R.string.twofa), secretView.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), getString(R.string.twofa_copied), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.twofa_copied_error), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @OnClick(R.id.twofa_detail_edit_btn)
    void onEdit() {
        // Taps within a second of the last accepted one are dropped, so a double tap pushes the
        // edit screen only once.
        if (preventDoubleClick()) {
            return;
        }

        goToFragment(EditTwofaFragment.newInstance(uuid, linkedAccountUuid));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();

        // getArguments is assumed non-null, which holds when the fragment comes from newInstance;
        // a missing archive flag reads false and a missing sharing flag reads true.
        isArchived = bundle.getBoolean(TWOFA_DETAILS_IS_ARCHIVED);
        uuid = bundle.getString(TWOFA_DETAILS_UUID);
        url = bundle.getString(TWOFA_DETAILS_URL);
        linkedAccountUuid = bundle.getString(TWOFA_DETAILS_LINKED_UUID);
        sharingAllowed = bundle.getBoolean(TWOFA_DETAILS_SHARING_ALLOWED, true);
        // Examples: archived gives 1 page whatever sharingAllowed is; not archived with sharing
        // gives 3; not archived without sharing gives 2.
        NUMBER_OF_DETAIL_PAGES = isArchived ? 1 : sharingAllowed ? 3 : 2;


        // Injection has to happen here, before onViewCreated uses twofaDetailPresenter and
        // imageLoader.
        MykiApp.get(getContext()).appComponent()
                .plus(new TwofaDetailFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.twofa_detail_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Every @BindView field is null until this bind, and all the view calls below depend on
        // it.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);
        // A transparent expanded title hides the title while the header is open, so it only shows
        // in the collapsed bar.
        collapsingToolbarLayout
                .setExpandedTitleColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        collapsingToolbarLayout
                .setContentScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        collapsingToolbarLayout
                .setStatusBarScrimColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // Resumes an enter transition the hosting activity may have postponed, now that the view
        // exists.
        final BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.supportStartPostponedEnterTransition();
        }
        nestedScrollView.setFillViewport(true);
        setupViewPager();
        shareFab.setRippleColor(ContextCompat.getColor(getContext(), R.color.white));
        shareFab.setBackgroundTintList(
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent)));


        // The presenter is bound before loadData so results of the load have a view to reach;
        // without a uuid nothing can be loaded and the user goes to the main screen instead.
        twofaDetailPresenter.bindView(this);
        if (uuid != null) {
            twofaDetailPresenter.loadData(uuid);
        } else {
            goToMainFragment();
        }
    }

    /**
     * Sets the adapter, restores the saved page, adds the page listener and attaches the tab
     * strip, in that order.
     */
    private void setupViewPager() {
        twofaDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Nullable
            @Override
            public Fragment getItem(final int position) {
                final Bundle bundle = new Bundle();
                bundle.putString(TWOFA_DETAILS_UUID, uuid);

                // Position mapping: LTR with sharing is info, sharing, settings; RTL with sharing
                // is settings, sharing, info; LTR without sharing is info, settings; RTL without
                // sharing is settings, info; archived is info only. Every branch returns, so no
                // case falls through.
                switch (position) {
                    case 0: {
                        if (isArchived) {
                            if (infoFragment == null) {
                                infoFragment = new TwofaInfoFragment();
                            }
                            infoFragment.setArguments(bundle);
                            return infoFragment;
                        } else {
                            if (isRTL) {
                                if (settingsFragment == null) {
                                    settingsFragment = new TwofaSettingsFragment();
                                }
                                settingsFragment.setArguments(bundle);
                                return settingsFragment;
                            } else {
                                if (infoFragment == null) {
                                    infoFragment = new TwofaInfoFragment();
                                }
                                infoFragment.setArguments(bundle);
                                return infoFragment;
                            }
                        }
                    }
                    case 1: {
                        if (sharingAllowed) {
                            if (sharingFragment == null) {
                                sharingFragment = new TwofaSharingFragment();
                            }
                            sharingFragment.setArguments(bundle);
                            return sharingFragment;
                        } else {
                            if (isRTL) {
                                if (infoFragment == null) {
                                    infoFragment = new TwofaInfoFragment();
                                }
                                infoFragment.setArguments(bundle);
                                return infoFragment;
                            } else {
                                if (settingsFragment == null) {
                                    settingsFragment = new TwofaSettingsFragment();
                                }
                                settingsFragment.setArguments(bundle);
                                return settingsFragment;
                            }
                        }
                    }
                    case 2: {
                        if (isRTL) {
                            if (infoFragment == null) {
                                infoFragment = new TwofaInfoFragment();
                            }
                            infoFragment.setArguments(bundle);
                            return infoFragment;
                        } else {
                            if (settingsFragment == null) {
                                settingsFragment = new TwofaSettingsFragment();
                            }
                            settingsFragment.setArguments(bundle);
                            return settingsFragment;
                        }
                    }
                }
                // Only reached for positions outside the cases, which getCount keeps the pager
                // from requesting.
                return null;
            }

            @Override
            public int getCount() {
                return NUMBER_OF_DETAIL_PAGES;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(final int position) {
                // Titles follow the same mapping as getItem; a change to one must be made in the
                // other too, or tabs will be labelled wrongly.
                switch (position) {
                    case 0: {
                        return getString(isArchived ? R.string.twofa_info : isRTL ? R.string.settings : R.string.twofa_info);
                    }
                    case 1: {
                        return sharingAllowed
                                ? getString(R.string.sharing)
                                : getString(isRTL ? R.string.account_info : R.string.settings);
                    }
                    case 2: {
                        return getString(isRTL ? R.string.account_info : R.string.settings);
                    }
                }
                return null;
            }
        });

        // Called before the listener is added, so restoring the page does not run the share-button
        // and header logic below.
        twofaDetailViewPager.setCurrentItem(page);
        twofaDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the value of ViewPager.SCROLL_STATE_IDLE.
            private int scrollState;

            @Override
            public void onPageScrolled(final int i, final float v, final int i2) {
                // Scroll callbacks while idle are ignored so they don't overwrite page; during a
                // drag or settle, page follows the leftmost visible position i.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                page = i;
            }

            @Override
            public void onPageSelected(final int i) {
                page = i;
                // The share button shows only on the sharing page, which is position 1 whenever
                // sharing is allowed.
                if (sharingAllowed && i == 1) {
                    ViewUtil.showFab(shareFab);
                } else {
                    ViewUtil.hideFab(shareFab);
                }
                // The header collapses on the settings page and expands on the others: settings is
                // position 0 in RTL, and in LTR position 2 with sharing or 1 without.
                if (sharingAllowed) {
                    if ((ViewUtil.isRTL() && i == 0) || (!ViewUtil.isRTL() && i == 2)) {
                        appBarLayout.setExpanded(false);
                    } else {
                        appBarLayout.setExpanded(true);
                    }
                } else {
                    if ((ViewUtil.isRTL() && i == 0) || (!ViewUtil.isRTL() && i == 1)) {
                        appBarLayout.setExpanded(false);
                    } else {
                        appBarLayout.setExpanded(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int i) {
                scrollState = i;
            }
        });

        // The tab strip is forced to LTR so tab order matches adapter positions; RTL users get the
        // mirrored page order from getItem instead.
        twofaTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        twofaTabs.setupWithViewPager(twofaDetailViewPager);
    }

    @Override
    public void showEditButton(@NonNull final boolean show) {
        // Routed through runOnUiThreadIfFragmentAlive, like setTitle, goToInfoPage and
        // goToMainPage, so the view changes run on the UI thread.
        runOnUiThreadIfFragmentAlive(() -> editButton.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onCreateOptionsMenu(@Nullable final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow acts as back; the item still goes to super, whose return value is used.
        switch (item.getItemId()) {
            case android.R.id.home: {
                getBaseActivity().onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to TwofaDetailFragmentPermissionsDispatcher, which picks the
        // READ_CONTACTS handler below that matches the outcome.
        TwofaDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        // Granting the permission takes the same path as never-ask-again, so both open the picker;
        // a plain denial does nothing.
        getContactsNever();
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void getContactsDenied() {
        // Do nothing
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void getContactsNever() {
        // Calls setPreserveSocketConnection(true) on MainActivity before the user leaves for the
        // picker; other host activities are left alone.
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
        }
        // The picker is limited to phone entries, and its result comes back through
        // onActivityResult with USE_CONTACT_CODE.
        final Intent intent = new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
        intent.setType(CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, USE_CONTACT_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 @NonNull final Intent data) {
        // Handled here first, then passed on to super.
        activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityResult(final int requestCode,
                               final int resultCode,
                               @NonNull final Intent data) {
        // Only a successful pick with USE_CONTACT_CODE is handled; a cancelled pick or another
        // request code is dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == USE_CONTACT_CODE) {
                Cursor cursor = null;
                String number = null;
                String name = null;
                final Uri result = data.getData();
                if (result != null) {
                    // Queries the picked row with all columns; a result without a data URI leaves
                    // the cursor null, so nothing further happens.
                    cursor = getActivity().getContentResolver()
                            .query(result, null, null, null, null);
                }
                if (cursor != null) {
                    // Only the first row is read: for phone rows DATA1 holds the number, and
                    // together with the display name and this entry's uuid it goes to the
                    // presenter for validation. An empty cursor skips validation.
                    if (cursor.moveToFirst()) {
                        number = cursor
                                .getString(cursor.getColumnIndex(CommonDataKinds.Phone.DATA1));
                        name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
                        twofaDetailPresenter.validateNumber(name, number, uuid, getContext());

                    }
                    // Closed whether or not a row was read.
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void setTwofa(@NonNull final String twofa) {
        // A timer replaces any earlier one on every call, with period 1000 ms and no delay, so the
        // first tick runs at once. The earliest previous code is read right after scheduling; if
        // that read fails it stays null, and the first tick then resets the counter.
        totp = new Totp(twofa);
        if (totpTimer != null) {
            totpTimer.cancel();
        }
        totpTimer = new Timer("Totp Timer");
        totpTimer.scheduleAtFixedRate(new TOTPTimerTask(), 0, 1000);
        try {
            totpTokenAtPreviousTimeStep = totp.now();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void setTitle(@NonNull final String title) {
        // Kept so both sharing sheets can put the entry name in their headline.
        this.title = title;
        runOnUiThreadIfFragmentAlive(() -> {
            // In RTL both the expanded and the collapsed title are aligned right.
            if (ViewUtil.isRTL()) {
                collapsingToolbarLayout.setExpandedTitleGravity(Gravity.RIGHT);
                collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.RIGHT);
            }
            collapsingToolbarLayout.setTitle(title);
        });
    }

    @Override
    public void setNickname(@NonNull final String nickname) {
        // Do nothing
    }

    @Override
    public void setlinkedAccount(@NonNull final String linked_account) {
        // Do nothing
    }

    @Override
    public void revokeSharing(int position, @NonNull UserTwofa userTwofa) {
        //stub
    }


    @Override
    public void displayBottomSheetAlreadyShared(@NonNull final String nickname, @NonNull final String phone) {
        // Info sheet for an entry already shared with this contact: the listener dismisses only on
        // confirm, and with cancelling and outside touches disabled below, the OK button is the
        // only way to close it. Its image address is a fixed base plus the entry's cleaned url.
        final BaseBottomDialog bottomSheetAlreadyShared = new BaseBottomDialog(true, getContext(), imageLoader, ((dialog, confirm) -> {
            if (confirm) {
                dialog.dismiss();
            }
        })).setInfo(false, String.format(Locale.getDefault(), getString(R.string.s_account_sharing), title), String.format(Locale.getDefault(),
                getString(R.string.account_sharing_body), nickname, phone), "https://images.vault.example/image/item/1/" + StringUtil.cleanUrl(url))
                .setTopButton(getString(R.string.ok), getContext().getDrawable(R.drawable.ic_tick));
        bottomSheetAlreadyShared.setCancelable(false);
        bottomSheetAlreadyShared.setCanceledOnTouchOutside(false);
        bottomSheetAlreadyShared.show();
    }


    @Override
    public void displayBottomSheet(@NonNull final String nickname, @NonNull final String phone) {
        // Yes shares with the option chosen in the sheet and then closes; No only closes. That
        // option becomes selectedNumber for shareAccount.
        final BaseBottomDialog bottomSheet = new BaseBottomDialog(getContext(), imageLoader, ((dialog, confirm, option) -> {
            if (confirm) {
                onNumberSelected(nickname, phone, option);
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        })).setInfo(true, String.format(Locale.getDefault(), getString(R.string.s_account_sharing), title), String.format(Locale.getDefault(),
                getString(R.string.account_sharing_body), nickname, phone), "https://images.vault.example/image/item/1/" + StringUtil.cleanUrl(url))
                .setTopButton(getString(R.string.yes), getContext().getDrawable(R.drawable.ic_tick))
                .setBottomButton(getString(R.string.no), getContext().getDrawable(R.drawable.ic_delete_forever));
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.show();
    }

    @Override
    public void displayInvalidNumber() {
        final View view = getView();
        // Without a view there is nothing to anchor the Snackbar to, so the message is dropped.
        if (view != null) {
            Snackbar.make(view,
                    getString(R.string.invalid_number),
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    private void onNumberSelected(@NonNull final String nickname,
                                  @NonNull final String phone,
                                  @NonNull final int selectedNumber) {
        // The entry's own uuid is added here; nickname and phone come from the sheet that asked
        // for confirmation.
        twofaDetailPresenter.shareAccount(uuid, nickname, phone, selectedNumber);
    }

    @Override
    public void goToInfoPage() {
        runOnUiThreadIfFragmentAlive(() -> {
            // The info page is last in RTL and first in LTR. Example: RTL with sharing has 3
            // pages, so page becomes 2; archived has 1 page, so it becomes 0 in either direction.
            page = isRTL ? NUMBER_OF_DETAIL_PAGES - 1 : 0;
            twofaDetailViewPager.setCurrentItem(page);
        });
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first so it stops reaching this view, and the timer is
        // cancelled so no tick touches views after ButterKnife clears them.
        twofaDetailPresenter.unbindView(this);
        if (totpTimer != null) {
            totpTimer.cancel();
            totpTimer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private boolean preventDoubleClick() {
        // Example: a click accepted at 5000 ms; a tap at 5600 is blocked (600 < 1000) and leaves
        // lastClickTime at 5000; a tap at 6100 passes (1100) and becomes the new mark.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Supplies the model and presenter for TwofaDetailFragmentComponent; the parameters they take
     * come from the component this one is added to in onCreate.
     */
    @Module
    public static class TwofaDetailFragmentModule {

        @Provides
        @NonNull
        TwofaDetailModel provideTwofaDetailModel(@NonNull final Socket socket,
                                                 @NonNull final RealmConfiguration configuration,
                                                 @NonNull final Realm realm,
                                                 @NonNull final PreferenceModel preferenceModel,
                                                 @NonNull final DatabaseModel databaseModel,
                                                 @NonNull final EventBus eventBus) {
            return new TwofaDetailModel(socket, configuration, realm, preferenceModel,
                    databaseModel, eventBus);
        }

        @Provides
        @NonNull
        TwofaDetailPresenter provideTwofaDetailPresenter(@NonNull final EventBus eventBus,
                                                         @NonNull final TwofaDetailModel twofaDetailModel,
                                                         @NonNull final ShareModel shareModel,
                                                         @NonNull final PreferenceModel preferenceModel,
                                                         @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                         @NonNull final AnalyticsModel analyticsModel,
                                                         @NonNull final Socket socket) {
            // The presenter gets RxJava's io and computation schedulers through
            // PresenterConfiguration, together with the shared services passed in.
            return new TwofaDetailPresenter(
                    PresenterConfiguration.builder()

                            .ioScheduler(Schedulers.io())
                            .computationScheduler(Schedulers.computation())

                            .build(),
                    eventBus,
                    twofaDetailModel,
                    shareModel,
                    preferenceModel,
                    asyncJobsObserver,
                    analyticsModel,
                    socket);
        }
    }

    @Subcomponent(modules = TwofaDetailFragmentModule.class)
    public interface TwofaDetailFragmentComponent {

        void inject(@NonNull TwofaDetailFragment twofaDetailFragment);
    }

    /**
     * Runs on the timer thread once a second and posts all of its work to the UI thread.
     */
    private class TOTPTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThreadIfFragmentAlive(() -> {
                // totp stays null until setTwofa, so ticks before that do nothing.
                if (totp != null) {
                    try {
                        // If generating the code throws, this tick ends here and the counter and
                        // background stay as they were.
                        secretView.setText(totp.now());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // A code that differs from the last tick's marks a new step, so the countdown
                    // restarts at 30 and the decrement below leaves it at 29.
                    if (!totp.now()
                            .equals(totpTokenAtPreviousTimeStep)) {
                        totpCounter = TOTP_INTERVAL;
                    }
                    totpTokenAtPreviousTimeStep = totp.now();
                    totpCounter--;
                    // Example: the tick that sees a new code leaves 29 (green); 19 ticks later the
                    // counter is 10 and turns orange; 24 ticks later it is 5 and turns red.
                    // Without a change it keeps dropping below zero and stays red.
                    if (totpCounter <= 5) {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.red));
                    } else if (totpCounter <= 10) {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.orange));
                    } else {
                        secretLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.green));
                    }
                }
            });
        }
    }
}
