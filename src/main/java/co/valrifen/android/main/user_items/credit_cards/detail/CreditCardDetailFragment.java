/*
 * Shows one credit card's details: a header card with number, holder, name and expiry, and a
 * tabbed pager of info, sharing and settings pages whose count and order depend on the archived
 * and sharing-allowed arguments and on layout direction. The injected presenter is bound once the
 * views exist, loads the card by uuid, and calls back the view methods here to fill the header and
 * raise dialogs. Sharing starts at the floating button, passes a READ_CONTACTS permission check
 * and the system contact picker, and sends the chosen name and number to the presenter. A
 * confirmation dialog then shares the card, and two revoke dialogs remove access by index or by
 * Share record. A nested Dagger subcomponent and module supply the presenter and its model.
 */
package co.valrifen.android.main.user_items.credit_cards.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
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
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import co.valrifen.android.base.database.entities.Device;
import co.valrifen.android.base.database.entities.OperationScope;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.AnalyticsModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.model.ShareModel;
import co.valrifen.android.base.performance.AsyncJobsObserver;
import co.valrifen.android.base.ui.BaseActivity;
import co.valrifen.android.base.ui.BaseBottomDialog;
import co.valrifen.android.base.ui.BaseFragment;
import co.valrifen.android.base.ui.PresenterConfiguration;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.credit_cards.detail.info.CDInfoFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.CDSettingsFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.settings.edit_card.EditCardFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.sharing.CDSharingFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.socket.client.Socket;

import java.util.Locale;

import javax.inject.Inject;

import me.grantland.widget.AutofitTextView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class CreditCardDetailFragment extends BaseFragment implements CreditCardDetailView {
    /**
     * Argument keys read in onCreate; the uuid key is also copied into every child page's
     * arguments by the pager adapter.
     */
    public static final String CREDIT_CARD_DETAILS_UUID =
            "co.valrifen.android.credit_card_details_uuid";
    public static final String CREDIT_CARD_DETAILS_SHARING_ALLOWED =
            "co.valrifen.android.credit_card_details_sharing_allowed";
    public static final String CREDIT_CARD_IS_ARCHIVED =
            "co.valrifen.android.credit_card_is_archived";
    /**
     * Request code for the contact picker; activityResult ignores results carrying any other code.
     */
    private static final int USE_CONTACT_CODE = 1;
    /**
     * Per-instance: onCreate sets it for this fragment (archived 1, sharing allowed 3,
     * otherwise 2). The pager's getCount reads it live.
     */
    private int NUMBER_OF_DETAIL_PAGES = 3;
    /**
     * Handed to every BaseBottomDialog built here.
     */
    @Inject
    MykiImageLoader imageLoader;
    /**
     * Bound to this view in onViewCreated and unbound in onDestroyView; it loads the card and
     * handles contact validation, sharing and index-based revoking.
     */
    @Inject
    CreditCardDetailPresenter creditCardDetailPresenter;
    /**
     * Used only by the Share-based revoke dialog, to unsubscribe recipient devices and delete the
     * share.
     */
    @Inject
    MykiPresenter mykiPresenter;

    @BindView(R.id.credit_card_detail_edit_btn)
    @Nullable
    Button editButton;

    @BindView(R.id.credit_card_item_card_number)
    @Nullable
    AutofitTextView cardNumberView;

    @BindView(R.id.credit_card_item_cardholder_name)
    @Nullable
    TextView cardholderNameView;

    @BindView(R.id.credit_card_item_card_name)
    @Nullable
    TextView cardNameView;

    @BindView(R.id.credit_card_item_exp)
    @Nullable
    TextView expDateView;

    @BindView(R.id.credit_card_item_image_view)
    @Nullable
    ImageView cardTypeImageView;

    @BindView(R.id.credit_card_item_card_view)
    @Nullable
    CardView cardView;

    /**
     * Its page order is fixed by the adapter in setupViewPager; the tab strip below is forced
     * left-to-right, so the adapter itself reverses the order for RTL.
     */
    @BindView(R.id.credit_card_detail_view_pager)
    @Nullable
    ViewPager creditCardDetailViewPager;

    @BindView(R.id.credit_card_detail_tab_layout)
    @Nullable
    TabLayout accountTabs;

    @BindView(R.id.credit_card_detail_toolbar)
    @Nullable
    Toolbar toolbar;

    /**
     * Visible only while the sharing tab is selected; onPageSelected shows and hides it.
     */
    @BindView(R.id.credit_card_detail_share_fab)
    @Nullable
    FloatingActionButton shareFab;

    @BindView(R.id.credit_card_detail_app_bar_layout)
    @Nullable
    AppBarLayout appBarLayout;

    @BindView(R.id.credit_card_detail_collapsing_toolbar)
    @Nullable
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.credit_card_detail_scroll)
    @Nullable
    NestedScrollView nestedScrollView;

    /**
     * Cached page fragments: getItem hands back the same instance for whichever position maps to
     * it, creating it on first use.
     */
    @Nullable
    private CDInfoFragment infoFragment;
    @Nullable
    private CDSettingsFragment settingsFragment;
    @Nullable
    private CDSharingFragment sharingFragment;
    /**
     * Read once at construction; the page listener and setCardName query ViewUtil.isRTL() again
     * instead.
     */
    private boolean isRTL = ViewUtil.isRTL();
    /**
     * Computed at construction, before onCreate adjusts NUMBER_OF_DETAIL_PAGES, so in RTL it takes
     * the initial value 3. In LTR, -1 makes the first setCurrentItem clamp to page 0.
     */
    private int page = isRTL ? NUMBER_OF_DETAIL_PAGES : -1;
    /**
     * Defaults only; onCreate overwrites both from the arguments before any view is built.
     */
    private boolean sharingAllowed = true;
    private boolean isArchived = false;
    @Nullable
    private String uuid;
    @Nullable
    private Unbinder unbinder;
    /**
     * Kept from setCardName so the sharing dialog titles can name the card.
     */
    @Nullable
    private String cardName;
    /**
     * Derived from the number in setCardNumber and used to tint dialog icons; it stays 0 until
     * that call runs.
     */
    private int cardType;
    /**
     * elapsedRealtime of the last click accepted by preventDoubleClick; starts at 0 so the first
     * click passes.
     */
    private long lastClickTime = 0;

    /**
     * Does not open the picker directly: the dispatcher checks READ_CONTACTS first and calls
     * getContacts or getContactsNever.
     */
    @OnClick(R.id.credit_card_detail_share_fab)
    void onShareClick() {
        CreditCardDetailFragmentPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    @OnClick(R.id.credit_card_detail_edit_btn)
    void onEdit() {
        // Repeated taps within one second of an accepted tap are dropped, so only one edit screen
        // is pushed.
        if (preventDoubleClick()) {
            return;
        }
        goToFragment(EditCardFragment.newInstance(uuid));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present: the reads below dereference it without a null
        // check.
        final Bundle bundle = getArguments();
        uuid = bundle.getString(CREDIT_CARD_DETAILS_UUID);
        isArchived = bundle.getBoolean(CREDIT_CARD_IS_ARCHIVED);
        // A missing sharing flag counts as allowed, while a missing archived flag counts as not
        // archived.
        sharingAllowed = bundle.getBoolean(CREDIT_CARD_DETAILS_SHARING_ALLOWED, true);
        // Example: archived=true gives 1 page whatever the sharing flag; archived=false with
        // sharing=false gives 2; both false gives 3.
        NUMBER_OF_DETAIL_PAGES = isArchived ? 1 : sharingAllowed ? 3 : 2;
        Timber.v("card uuid: %s", uuid);

        // Injection must finish here, before onViewCreated uses the presenter and image loader.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new CreditCardDetailFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.credit_card_detail_view, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first: every view touched below comes from these bindings.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        // A transparent expanded title hides the toolbar title while the header is open, so the
        // name shows only once the toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        collapsingToolbarLayout.setStatusBarScrimColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));

        // Resumes a transition the host activity may have postponed, now that the shared views
        // exist.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.supportStartPostponedEnterTransition();
        }

        nestedScrollView.setFillViewport(true);

        // The pager and its adapter are set up before the presenter is bound, so data callbacks
        // arrive after the pages exist.
        setupViewPager();
        shareFab
                .setRippleColor(ContextCompat.getColor(getContext(), R.color.white));
        shareFab
                .setBackgroundTintList(
                        ColorStateList.valueOf(
                                ContextCompat.getColor(getContext(), R.color.colorAccent)));

        // The view is bound before loadData so the presenter's callbacks have a target; without a
        // uuid there is nothing to load and the user is sent to the main page.
        creditCardDetailPresenter.bindView(this);
        if (uuid != null) {
            creditCardDetailPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    /**
     * Builds the adapter that maps positions to pages and titles, selects the starting page, and
     * keeps page, the share button and the app bar in step with the selection.
     */
    private void setupViewPager() {

        creditCardDetailViewPager.setAdapter(
                new FragmentStatePagerAdapter(getChildFragmentManager()) {
                    @Override
                    public int getCount() {
                        // Read on each call rather than captured, so it reflects the value
                        // onCreate computed for this instance.
                        return NUMBER_OF_DETAIL_PAGES;
                    }

                    @Nullable
                    @Override
                    public CharSequence getPageTitle(final int position) {
                        // Titles mirror getItem. With 3 pages, LTR reads info, sharing, settings
                        // and RTL reads settings, sharing, info. With 2 pages, LTR reads info,
                        // settings and RTL settings, info. An archived card has only the info
                        // page.
                        switch (position) {
                            case 0:
                                return getString(
                                        !isArchived && isRTL ? R.string.settings : R.string.account_info);
                            case 1:
                                return sharingAllowed ? getString(R.string.sharing)
                                        : getString(
                                                isRTL ? R.string.account_info : R.string.settings);

                            case 2:
                                return getString(isRTL ? R.string.account_info : R.string.settings);

                            default:
                                return null;
                        }
                    }

                    @Nullable
                    @Override
                    public Fragment getItem(final int position) {
                        // Every page receives the card uuid under the same key used for this
                        // fragment's own arguments.
                        final Bundle bundle = new Bundle();
                        bundle.putString(CREDIT_CARD_DETAILS_UUID, uuid);
                        // Position 0 is info when archived, settings in RTL, and info otherwise;
                        // position 1 is sharing when allowed, or else the page at the far end from
                        // position 0; position 2 exists only with sharing and is info in RTL,
                        // settings in LTR.
                        switch (position) {
                            case 0:
                                if (isArchived) {
                                    if (infoFragment == null) {
                                        infoFragment = new CDInfoFragment();
                                    }
                                    infoFragment.setArguments(bundle);
                                    return infoFragment;
                                }
                                if (isRTL) {
                                    if (settingsFragment == null) {
                                        settingsFragment = new CDSettingsFragment();
                                    }
                                    settingsFragment.setArguments(bundle);
                                    return settingsFragment;
                                }
                                if (infoFragment == null) {
                                    infoFragment = new CDInfoFragment();
                                }
                                infoFragment.setArguments(bundle);
                                return infoFragment;
                            case 1:
                                if (sharingAllowed) {
                                    if (sharingFragment == null) {
                                        sharingFragment = new CDSharingFragment();
                                    }
                                    sharingFragment.setArguments(bundle);
                                    return sharingFragment;
                                }
                                if (isRTL) {
                                    if (infoFragment == null) {
                                        infoFragment = new CDInfoFragment();
                                    }
                                    infoFragment.setArguments(bundle);
                                    return infoFragment;
                                }
                                if (settingsFragment == null) {
                                    settingsFragment = new CDSettingsFragment();
                                }
                                settingsFragment.setArguments(bundle);
                                return settingsFragment;
                            case 2:
                                if (isRTL) {
                                    if (infoFragment == null) {
                                        infoFragment = new CDInfoFragment();
                                    }
                                    infoFragment.setArguments(bundle);
                                    return infoFragment;
                                }
                                if (settingsFragment == null) {
                                    settingsFragment = new CDSettingsFragment();
                                }
                                settingsFragment.setArguments(bundle);
                                return settingsFragment;

                            default:
                                return null;
                        }
                    }
                });

        // ViewPager clamps the index to the adapter's range: in LTR -1 becomes 0; in RTL the
        // initial 3 becomes the last page, for example 2 with three pages, 1 with two, 0 when
        // archived.
        creditCardDetailViewPager.setCurrentItem(page);

        // Tracks the visible page into page and shows the share button or collapses the app bar to
        // match it.
        creditCardDetailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last scroll state reported by the pager, so onPageScrolled can ignore calls made
            // while idle.
            private int state = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageSelected(final int position) {
                page = position;
                // The share button belongs to the sharing tab, which exists only at position 1
                // when sharing is allowed.
                if (sharingAllowed && position == 1) {
                    ViewUtil.showFab(shareFab);
                } else {
                    ViewUtil.hideFab(shareFab);
                }

                // The app bar collapses at position 0 in RTL or at the last position in LTR (2
                // with sharing, 1 without), which is where settings sits on a card that is not
                // archived; every other position expands it.
                if (sharingAllowed) {
                    if ((ViewUtil.isRTL() && position == 0) || (!ViewUtil.isRTL() && position == 2)) {
                        appBarLayout.setExpanded(false);
                    } else {
                        appBarLayout.setExpanded(true);
                    }
                } else {
                    if ((ViewUtil.isRTL() && position == 0) || (!ViewUtil.isRTL() && position == 1)) {
                        appBarLayout.setExpanded(false);
                    } else {
                        appBarLayout.setExpanded(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int index) {
                state = index;
            }

            @Override
            public void onPageScrolled(
                    final int position,
                    final float positionOffset,
                    final int positionOffsetPixels) {
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    // While a drag or settle is in progress, page follows the position the pager
                    // reports, before a selection is final.
                    page = position;
                }
            }
        });

        // 0 is View.LAYOUT_DIRECTION_LTR, so tabs keep adapter order; the adapter reverses pages
        // for RTL so settings sits at the visual start.
        accountTabs.setLayoutDirection(0);

        // Tab labels come from getPageTitle and tab taps change the pager's page.
        accountTabs.setupWithViewPager(creditCardDetailViewPager);
    }

    @Override
    public void setCardholderName(@NonNull final String name) {
        runOnUiThreadIfFragmentAlive(() -> cardholderNameView.setText(name));
    }

    /**
     * Besides formatting the number for display, it derives cardType, which the sharing dialogs
     * later use for their icon tint.
     */
    @Override
    public void setCardNumber(@NonNull final String number) {
        runOnUiThreadIfFragmentAlive(() -> {
            cardType = CardUtil.getCardType(number);
            cardNumberView.setText(StringUtil.formatCreditCardNumber(number));
        });
    }

    @Override
    public void showEditButton(@NonNull final boolean bool) {
        // Shows or removes the edit button as the presenter decides; GONE also frees its space in
        // the layout.
        runOnUiThreadIfFragmentAlive(() -> editButton.setVisibility(bool ? View.VISIBLE : View.GONE));
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void setCardName(@NonNull final String name) {
        runOnUiThreadIfFragmentAlive(() -> {
            cardName = name;
            cardNameView.setText(name);
            // In RTL both title positions are pinned to the right, since the collapsing toolbar
            // does not follow layout direction on its own here.
            if (ViewUtil.isRTL()) {
                collapsingToolbarLayout.setExpandedTitleGravity(Gravity.RIGHT);
                collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.RIGHT);
            }
            collapsingToolbarLayout.setTitle(name);
        });
    }

    @Override
    public void setExpDate(@NonNull final String exp) {
        runOnUiThreadIfFragmentAlive(() -> expDateView.setText(exp));
    }

    /**
     * Touches views directly without the UI-thread wrapper the other setters use, so it must be
     * called on the main thread while the views are bound.
     */
    @Override
    public void setupCardColorAndIcon(final int type) {
        cardView.setCardBackgroundColor(
                ContextCompat.getColor(getContext(), CardUtil.getCardColor(type)));
        cardTypeImageView
                .setImageDrawable(
                        ContextCompat.getDrawable(getContext(), CardUtil.getCardIcon(type)));
    }

    @Override
    public void onCreateOptionsMenu(@Nullable final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's home arrow acts as back; super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher match the request code and grant results and call the annotated
        // method for granted, never-ask-again or denied.
        CreditCardDetailFragmentPermissionsDispatcher
                .onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs once READ_CONTACTS is granted and reuses the picker launch in getContactsNever.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        getContactsNever();
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void getContactsNever() {
        // The host MainActivity, when it is one, is asked to keep its socket connection before
        // another activity comes to the front.
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
        }
        final Intent intent = new Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Narrowing the pick to phone-number items makes the result URI point at a phone data row
        // rather than a whole contact.
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(intent, USE_CONTACT_CODE);
    }

    /**
     * A denial is ignored: no message is shown and nothing else happens.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void getContactsDenied() {
    }

    @Override
    public void onActivityResult(
            final int requestCode,
            final int resultCode,
            @NonNull final Intent data) {
        // The result is handled here before the super call; activityResult is also public, so
        // other callers can pass results in.
        activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityResult(final int requestCode, final int resultCode, @NonNull final Intent data) {
        // Only a successful pick under USE_CONTACT_CODE is handled; cancelled results and other
        // request codes fall through untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == USE_CONTACT_CODE) {
                final Uri contactData = data.getData();
                Cursor cursor = null;
                if (contactData != null) {
                    cursor = getActivity().getContentResolver()
                            .query(contactData, null, null, null, null);
                }
                // The query may yield no cursor when the result had no data URI; in that case
                // nothing is validated.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Reads the number and display name from the first row only; DATA1 holds
                        // the phone number on a phone data row.
                        final String recipientContact =
                                cursor.getString(cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DATA1));
                        final String recipientName =
                                cursor.getString(
                                        cursor.getColumnIndex(
                                                ContactsContract.Contacts.DISPLAY_NAME));
                        // The raw name and number go to the presenter together with the card uuid.
                        creditCardDetailPresenter.validateNumber(
                                recipientName,
                                recipientContact,
                                uuid,
                                getContext());
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
    }


    /**
     * Informs the user that the chosen contact already has this card; its single OK button only
     * dismisses, and no share request is made.
     */
    @Override
    public void displayBottomSheetAlreadyShared(@NonNull final String name,
                                                @NonNull final String number) {

        final BaseBottomDialog baseBottomDialog =
                new BaseBottomDialog(true, getContext(), imageLoader,
                        (dialog, bool) -> {
                            if (bool) {
                                dialog.dismiss();
                            }
                        }
                ).setInfo(false, String.format(
                        Locale.getDefault(), getString(R.string.s_card_sharing), cardName),
                        String.format(Locale.getDefault(), getString(R.string.card_sharing_body),
                                name,
                                number),
                        ViewUtil.tintMyDrawable(
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                                ContextCompat
                                        .getColor(getContext(),
                                                CardUtil.getCardColor(cardType))))
                        .setTopButton(
                                getString(R.string.ok),
                                getContext().getDrawable(R.drawable.ic_tick));

        // Not cancelable by back or outside touch, so it closes only through its button.
        baseBottomDialog.setCancelable(false);
        baseBottomDialog.setCanceledOnTouchOutside(false);
        baseBottomDialog.show();
    }

    /**
     * Asks the user to confirm sharing this card with the picked contact.
     */
    @Override
    public void displayBottomSheet(@NonNull final String name, @NonNull final String number) {
        final BaseBottomDialog baseBottomDialog =
                new BaseBottomDialog(getContext(), imageLoader,
                        (dialog, bool, index) -> {
                            // A true result shares with the picked contact, passing on the index
                            // the dialog reports; either way the dialog is then dismissed.
                            if (bool) {
                                onNumberSelected(name, number, index);
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                ).setInfo(true, String.format(
                        Locale.getDefault(), getString(R.string.s_card_sharing), cardName),
                        String.format(Locale.getDefault(), getString(R.string.card_sharing_body),
                                name,
                                number),
                        ViewUtil.tintMyDrawable(
                                ContextCompat.getDrawable(getContext(), R.drawable.ic_blank_card),
                                ContextCompat
                                        .getColor(getContext(),
                                                CardUtil.getCardColor(cardType))))
                        .setTopButton(
                                getString(R.string.yes),
                                getContext().getDrawable(R.drawable.ic_tick))
                        .setBottomButton(
                                getString(R.string.no),
                                getContext().getDrawable(R.drawable.ic_delete_forever));

        baseBottomDialog.setCancelable(false);
        baseBottomDialog.setCanceledOnTouchOutside(false);
        baseBottomDialog.show();
    }

    /**
     * Only shows the message when the view still exists; after onDestroyView getView returns null
     * and the call does nothing.
     */
    @Override
    public void displayInvalidNumber() {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, getString(R.string.invalid_number), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Hands the share to the presenter; without a card uuid it leaves for the main page instead.
     */
    private void onNumberSelected(
            @NonNull final String recipientName,
            @NonNull final String recipientContact,
            @NonNull final int accountName) {

        if (uuid != null) {
            creditCardDetailPresenter.shareAccount(uuid, recipientName, recipientContact,
                    accountName);
        } else {
            goToMainPage();
        }
    }

    /**
     * Confirms revoking access by list index; the presenter's revokeAccount does the work.
     */
    @Override
    public void revokeSharing(final int index, @NonNull final UserCreditCard cardInformation) {
        final UserItem item = cardInformation.getUserItem();
        // The dialog names the recipient by the item's nickname when one is set, otherwise by the
        // card's name on card with its first letter capitalised.
        final String recipientName = StringUtil.isNotNullOrEmpty(item.getNickname())
                ? item.getNickname()
                : StringUtils.capitalize(cardInformation.getNameOnCard());

        runOnUiThreadIfFragmentAlive(() -> {
            final BaseBottomDialog baseBottomDialog =
                    new BaseBottomDialog(getContext(), imageLoader,
                            (dialog, bool) -> {
                                // A true result revokes; a false result only closes the dialog.
                                if (bool) {
                                    creditCardDetailPresenter.revokeAccount(index);
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                    ).setInfo(String.format(Locale.getDefault(),
                            getString(R.string.revoke_s_access), recipientName),
                            cardInformation.getNameOnCard(),
                            ViewUtil.tintMyDrawable(
                                    ContextCompat
                                            .getDrawable(getContext(), R.drawable.ic_blank_card),
                                    ContextCompat
                                            .getColor(getContext(),
                                                    CardUtil
                                                            .getCardColor(
                                                                    CardUtil.getCardType(
                                                                            cardInformation
                                                                                    .getCardNumber())))))
                            .setTopButton(
                                    getString(R.string.revoke_card),
                                    ContextCompat
                                            .getDrawable(getContext(),
                                                    R.drawable.ic_delete_forever))
                            .setBottomButton(
                                    getString(R.string.keep_card),
                                    ContextCompat
                                            .getDrawable(getContext(), R.drawable.ic_tick));

            baseBottomDialog.setCancelable(false);
            baseBottomDialog.setCanceledOnTouchOutside(false);
            baseBottomDialog.show();
        });
    }

    /**
     * Confirms revoking a specific Share record and talks to mykiPresenter directly instead of the
     * card presenter.
     */
    @Override
    public void revokeSharing(
            final Share share, @NonNull final UserCreditCard cardInformation) {

        final UserItem item = cardInformation.getUserItem();
        final String recipientName = StringUtil.isNotNullOrEmpty(item.getNickname())
                ? item.getNickname()
                : StringUtils.capitalize(cardInformation.getNameOnCard());

        runOnUiThreadIfFragmentAlive(() -> {
            final BaseBottomDialog baseBottomDialog =
                    new BaseBottomDialog(getContext(), imageLoader,
                            (dialog, bool) -> {
                                if (bool) {
                                    // A null share leaves nothing to revoke, so confirming only
                                    // closes the dialog.
                                    if (share != null) {
                                        final User user = share.getRecipient();
                                        if (user != null) {
                                            final RealmList<Device> devices = user.getDevices();
                                            if (devices != null) {
                                                // Every device of the recipient is unsubscribed from
                                                // the shared item's ITEM scope before the share
                                                // itself is deleted.
                                                for (final Device device : devices) {
                                                    mykiPresenter
                                                            .performUnsubscribe(new OperationScope(
                                                                    share.getItem().getUuid(),
                                                                    "ITEM"),
                                                                    device.getUuid());
                                                }
                                            }
                                        }
                                        // The share is deleted even when the recipient or device
                                        // list is null, so access is removed either way.
                                        mykiPresenter.deleteShare(share.getUuid());
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                    ).setInfo(String.format(Locale.getDefault(),
                            getString(R.string.revoke_s_access), recipientName),
                            cardInformation.getNameOnCard(),
                            ViewUtil.tintMyDrawable(
                                    ContextCompat
                                            .getDrawable(getContext(), R.drawable.ic_blank_card),
                                    ContextCompat
                                            .getColor(getContext(),
                                                    CardUtil
                                                            .getCardColor(
                                                                    CardUtil.getCardType(
                                                                            cardInformation
                                                                                    .getCardNumber())))))
                            .setTopButton(
                                    getString(R.string.revoke_card),
                                    ContextCompat
                                            .getDrawable(getContext(),
                                                    R.drawable.ic_delete_forever))
                            .setBottomButton(
                                    getString(R.string.keep_card),
                                    ContextCompat
                                            .getDrawable(getContext(), R.drawable.ic_tick));

            baseBottomDialog.setCancelable(false);
            baseBottomDialog.setCanceledOnTouchOutside(false);
            baseBottomDialog.show();
        });
    }

    /**
     * Jumps straight to the account info tab, which sits at the last index in RTL.
     */
    @Override
    public void goToInfoPage() {
        runOnUiThreadIfFragmentAlive(() -> {
            // Example: RTL with 3 pages gives 2, RTL with 2 pages gives 1, an archived card gives
            // 0; in LTR it is always 0.
            page = isRTL ? NUMBER_OF_DETAIL_PAGES - 1 : 0;
            creditCardDetailViewPager.setCurrentItem(page);
        });

    }

    @Override
    public void goToMainPage() {
        // Wrapped like the other callbacks, so the presenter can call it whether or not the
        // fragment is still alive.
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound first, so no callback reaches views that ButterKnife is about
        // to release.
        creditCardDetailPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Returns true to drop a click that arrives less than 1000 ms after the last accepted one.
     */
    private boolean preventDoubleClick() {
        // Example: an accepted click at 5000 ms stores 5000; a click at 5600 ms (600 < 1000) is
        // dropped and leaves the stored value; a click at 6100 ms (1100) is accepted and stores
        // 6100.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }
    }


    @Subcomponent(modules = CreditCardDetailFragmentModule.class)
    public interface CreditCardDetailFragmentComponent {
        void inject(@NonNull CreditCardDetailFragment creditCardDetailFragment);
    }


    /**
     * Binds this screen's model and presenter; the socket, Realm, event bus and other dependencies
     * come from the parent component.
     */
    @dagger.Module
    public static class CreditCardDetailFragmentModule {
        /**
         * The PreferenceModel parameter is requested but not passed to the model.
         */
        @Provides
        @NonNull
        CreditCardDetailModel provideCreditCardDetailModel(
                @NonNull final Socket socket,
                @NonNull final RealmConfiguration realmConfiguration,
                @NonNull final Realm realm,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final EventBus eventBus) {
            return new CreditCardDetailModel(socket, realmConfiguration, realm, eventBus);
        }

        /**
         * A fresh presenter is built per injection, so each fragment instance gets its own.
         */
        @Provides
        @NonNull
        CreditCardDetailPresenter provideCreditCardDetailPresenter(
                @NonNull final EventBus eventBus,
                @NonNull final CreditCardDetailModel creditCardDetailModel,
                @NonNull final ShareModel shareModel,
                @NonNull final PreferenceModel preferenceModel,
                @NonNull final AsyncJobsObserver asyncJobsObserver,
                @NonNull final AnalyticsModel analyticsModel,
                @NonNull MykiPresenter mykiPresenter) {
            // The presenter receives the RxJava io and computation schedulers through this
            // configuration.
            final PresenterConfiguration configuration = PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build();
            return new CreditCardDetailPresenter(configuration, eventBus, creditCardDetailModel,
                    shareModel, preferenceModel, asyncJobsObserver, analyticsModel, mykiPresenter);
        }
    }
}
