/*
 * Shows one account in a collapsing header above a tabbed pager, and drives its sharing and
 * revoking flows through AccountDetailPresenter. onCreate reads the arguments, builds the page
 * list and injects the presenter through the nested Dagger subcomponent. onViewCreated styles the
 * header, sets up the pager, binds the presenter and asks it to load the account, or leaves for
 * the main page when no uuid was given. Sharing runs from the share button through the
 * READ_CONTACTS check, the contact picker and activityResult to the presenter's number check,
 * whose answer comes back as a confirmation sheet, an already-shared sheet or an invalid-number
 * message.
 */
package co.valrifen.android.main.user_items.accounts.detail;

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
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.database.entities.UserAccount;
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
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.newmain.MainActivity;
import co.valrifen.android.main.user_items.accounts.detail.info.ADInfoFragment;
import co.valrifen.android.main.user_items.accounts.detail.settings.ADSettingsFragment;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.EditAccountFragment;
import co.valrifen.android.main.user_items.accounts.detail.sharing.ADSharingFragment;

import dagger.Provides;
import dagger.Subcomponent;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * One account: a header with its icon, name and username, and the Info, Sharing and Settings tabs.
 * The share button on the sharing tab picks a contact and shares the account with that person;
 * the edit button opens the account's form.
 */
@RuntimePermissions
public class AccountDetailFragment extends BaseFragment implements AccountDetailView {

    /** Argument keys; the tabs read the uuid under the same key. */
    public static final String ACCOUNT_DETAILS_UUID = "co.valrifen.android.account_details_uuid";
    public static final String ACCOUNT_DETAILS_URL = "co.valrifen.android.account_details_url";
    /**
     * Read with a default of true, so a bundle without this key still shows the sharing tab.
     */
    public static final String ACCOUNT_DETAILS_SHARING_ALLOWED =
            "co.valrifen.android.account_details_sharing_allowed";
    /**
     * Read with a default of false; when true, only the info page is built.
     */
    public static final String ACCOUNT_IS_ARCHIVED = "co.valrifen.android.account_is_archived";

    /**
     * Request code of the contact picker; activityResult ignores results that carry any other
     * code.
     */
    private static final int USE_CONTACT_CODE = 1;

    /**
     * Page ids, not positions: a tab's position is its index in pages. For example, a non-archived
     * account without sharing has pages [0, 2], so PAGE_SETTINGS sits at position 1, or at
     * position 0 once the list is mirrored.
     */
    private static final int PAGE_INFO = 0;
    private static final int PAGE_SHARING = 1;
    private static final int PAGE_SETTINGS = 2;

    @Inject AccountDetailPresenter accountDetailPresenter;
    @Inject MykiImageLoader imageLoader;
    @Inject MykiPresenter mykiPresenter;

    @Nullable Toolbar toolbar;
    @Nullable AppBarLayout appBarLayout;
    @Nullable CollapsingToolbarLayout collapsingToolbarLayout;
    @Nullable TabLayout accountTabs;
    @Nullable ImageView iconView;
    @Nullable TextView nameView;
    @Nullable TextView usernameView;
    @Nullable NestedScrollView nestedScrollView;
    @Nullable ViewPager accountDetailViewPager;
    @Nullable FloatingActionButton shareFab;
    @Nullable Button editButton;

    @Nullable private Unbinder unbinder;
    @Nullable private String uuid;
    @Nullable private String url;
    /**
     * Starts true to match the default used when the arguments lack the sharing key.
     */
    private boolean sharingAllowed = true;
    private boolean isArchived;
    /**
     * Set by setAccountInfo and used for the titles of the share dialogs; it stays null until the
     * presenter delivers the account.
     */
    @Nullable private String accountName;
    /** The pages shown, in the order of the tabs (mirrored for right-to-left languages). */
    @NonNull private final List<Integer> pages = new ArrayList<>();
    /**
     * Time of the last accepted edit click, on the elapsedRealtime clock in milliseconds.
     */
    private long lastClickTime = 0;

    /**
     * Shortcut for a non-archived account.
     */
    @NonNull
    public static AccountDetailFragment newInstance(@NonNull final String uuid,
                                                    @Nullable final String url,
                                                    final boolean sharingAllowed) {
        return newInstance(uuid, url, sharingAllowed, false);
    }

    /**
     * @param sharingAllowed whether the user may share the account (he owns it: privilege 1)
     * @param archived an archived account shows only its info
     */
    @NonNull
    public static AccountDetailFragment newInstance(@NonNull final String uuid,
                                                    @Nullable final String url,
                                                    final boolean sharingAllowed,
                                                    final boolean archived) {
        // The values travel as fragment arguments, so onCreate reads them back from getArguments
        // rather than from fields.
        final Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT_DETAILS_UUID, uuid);
        bundle.putString(ACCOUNT_DETAILS_URL, url);
        bundle.putBoolean(ACCOUNT_DETAILS_SHARING_ALLOWED, sharingAllowed);
        bundle.putBoolean(ACCOUNT_IS_ARCHIVED, archived);
        final AccountDetailFragment fragment = new AccountDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.account_detail_share_fab)
    void onShareClick() {
        // Goes through the PermissionsDispatcher-generated class, which checks READ_CONTACTS and
        // routes to getContacts or to one of the denied handlers below.
        AccountDetailFragmentPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    @OnClick(R.id.account_detail_edit_btn)
    void onEdit() {
        // preventDoubleClick is evaluated first, so every click updates the throttle before the
        // uuid check. A missing uuid leaves the edit form unopened.
        if (preventDoubleClick() || uuid == null) {
            return;
        }
        goToFragment(EditAccountFragment.newInstance(uuid));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, uuid stays null and onViewCreated sends the user to the main page
        // instead of loading.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            uuid = bundle.getString(ACCOUNT_DETAILS_UUID);
            url = bundle.getString(ACCOUNT_DETAILS_URL);
            sharingAllowed = bundle.getBoolean(ACCOUNT_DETAILS_SHARING_ALLOWED, true);
            isArchived = bundle.getBoolean(ACCOUNT_IS_ARCHIVED, false);
        }
        // An archived account shows only its info; sharing adds its page between info and
        // settings.
        pages.clear();
        // The info page is always present, so pages.indexOf(PAGE_INFO) never returns -1 in
        // setupViewPager or goToInfoPage.
        pages.add(PAGE_INFO);
        if (!isArchived) {
            if (sharingAllowed) {
                pages.add(PAGE_SHARING);
            }
            pages.add(PAGE_SETTINGS);
        }
        // Example: the full list [INFO, SHARING, SETTINGS] becomes [SETTINGS, SHARING, INFO],
        // which puts info in the rightmost tab.
        if (ViewUtil.isRTL()) {
            Collections.reverse(pages);
        }
        Timber.v("account uuid: %s", uuid);

        // Injection happens in onCreate, before onViewCreated uses accountDetailPresenter and
        // imageLoader.
        MykiApp.get(getContext())
                .appComponent()
                .plus(new AccountDetailFragmentModule())
                .inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.account_detail_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the view bindings.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar(toolbar, true);

        // A transparent expanded title leaves only the header's own name and username visible
        // while expanded; the title set in setAccountInfo shows once the bar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(getContext(), android.R.color.transparent));
        collapsingToolbarLayout.setContentScrimColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        collapsingToolbarLayout.setStatusBarScrimColor(
                ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        // Lets the pager stretch to the scroll view's height even when a page's content is
        // shorter.
        nestedScrollView.setFillViewport(true);

        setupViewPager();
        shareFab.setBackgroundTintList(
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAccent)));
        // The share button starts hidden. In a left-to-right layout the first page is already
        // selected, so no page change event fires to hide it.
        ViewUtil.hideFab(shareFab);

        // The presenter is bound before loadData so that its answers have a view to reach.
        accountDetailPresenter.bindView(this);
        if (uuid != null) {
            accountDetailPresenter.loadData(uuid);
        } else {
            goToMainPage();
        }
    }

    private void setupViewPager() {
        // The adapter builds pages on demand from the pages list. Count, titles and fragments all
        // come from the same list, so the tabs and the pages stay aligned.
        accountDetailViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(final int position) {
                // The switch is on the page id found at the position, so the titles follow the
                // mirrored order as well; any id other than sharing or settings gets the info
                // title.
                switch (pages.get(position)) {
                    case PAGE_SHARING:
                        return getString(R.string.sharing);
                    case PAGE_SETTINGS:
                        return getString(R.string.accounts_settings_tab);
                    default:
                        return getString(R.string.accounts_info_tab);
                }
            }

            @NonNull
            @Override
            public Fragment getItem(final int position) {
                // Each page gets the account's uuid under the key the tabs read.
                final Bundle bundle = new Bundle();
                bundle.putString(ACCOUNT_DETAILS_UUID, uuid);
                final Fragment page;
                // A fresh fragment is built each time the adapter asks for one; any id other than
                // sharing or settings yields the info page.
                switch (pages.get(position)) {
                    case PAGE_SHARING:
                        page = new ADSharingFragment();
                        break;
                    case PAGE_SETTINGS:
                        page = new ADSettingsFragment();
                        break;
                    default:
                        page = new ADInfoFragment();
                        break;
                }
                page.setArguments(bundle);
                return page;
            }
        });

        accountDetailViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Maps the selected position back to a page id, so the button and header logic
                // work in either layout direction.
                final int page = pages.get(position);
                if (page == PAGE_SHARING) {
                    // The share button belongs only to the sharing page and is hidden on every
                    // other tab.
                    ViewUtil.showFab(shareFab);
                } else {
                    ViewUtil.hideFab(shareFab);
                }
                // The settings list gets the room of the collapsed header.
                appBarLayout.setExpanded(page != PAGE_SETTINGS);
            }
        });
        // Starts on the info tab wherever it sits: position 0 in a left-to-right layout, the last
        // position in a mirrored one (2 when all three pages exist). The listener is already
        // attached, so in the mirrored case this change fires onPageSelected.
        accountDetailViewPager.setCurrentItem(pages.indexOf(PAGE_INFO));

        // The tab strip keeps left-to-right order; the page list is already mirrored.
        accountTabs.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, in pager order.
        accountTabs.setupWithViewPager(accountDetailViewPager);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void setAccountInfo(@NonNull final String name, @NonNull final String username,
                               @NonNull final String imageUrl) {
        // UI changes for the presenter are posted through runOnUiThreadIfFragmentAlive, like the
        // other view callbacks here.
        runOnUiThreadIfFragmentAlive(() -> {
            // The name is kept so that the share dialogs opened later can title themselves with
            // it.
            accountName = name;
            nameView.setText(name);
            // An empty username is shown as "-" rather than as a blank line.
            usernameView.setText(StringUtil.isNullOrEmpty(username) ? "-" : username);
            imageLoader.downloadInto(imageUrl, iconView);
            // In right-to-left languages both the expanded and the collapsed title are pinned to
            // the right.
            if (ViewUtil.isRTL()) {
                collapsingToolbarLayout.setExpandedTitleGravity(Gravity.RIGHT);
                collapsingToolbarLayout.setCollapsedTitleGravity(Gravity.RIGHT);
            }
            collapsingToolbarLayout.setTitle(name);
        });
    }

    @Override
    public void showEditButton(final boolean show) {
        // GONE rather than INVISIBLE, so a hidden edit button takes no room in the layout.
        runOnUiThreadIfFragmentAlive(() -> editButton.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The toolbar's home arrow behaves like the back key; the item still goes on to the super
        // implementation.
        if (item.getItemId() == android.R.id.home) {
            final BaseActivity activity = getBaseActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which then calls getContacts or one of the
        // denied handlers.
        AccountDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        // With the permission granted, the picker opens the same way as in the never-ask-again
        // case.
        getContactsNever();
    }

    /**
     * Opens the contact picker, limited to phone entries. The picker answers with the contact's
     * number and name.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void getContactsNever() {
        // The home screen keeps its socket open while the picker is in front.
        if (getBaseActivity() instanceof MainActivity) {
            ((MainActivity) getBaseActivity()).setPreserveSocketConnection(true);
        }
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // The answer comes back through onActivityResult under USE_CONTACT_CODE.
        startActivityForResult(intent, USE_CONTACT_CODE);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void getContactsDenied() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 @Nullable final Intent data) {
        // A pick that returns no data, such as a cancelled pick, is skipped, but super still sees
        // every result.
        if (data != null) {
            activityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void activityResult(final int requestCode, final int resultCode,
                               @NonNull final Intent data) {
        // Only a successful contact pick for a known account goes on; anything else is dropped
        // silently.
        if (resultCode != Activity.RESULT_OK || requestCode != USE_CONTACT_CODE || uuid == null) {
            return;
        }
        final Uri contactData = data.getData();
        if (contactData == null || getActivity() == null) {
            return;
        }
        // A null projection asks for every column of the picked row, including the phone number
        // and display name read below.
        final Cursor cursor = getActivity().getContentResolver()
                .query(contactData, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            // Only the first row of the result is used.
            if (cursor.moveToFirst()) {
                final String recipientContact = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                final String recipientName = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (recipientContact != null) {
                    // A contact without a display name is shown under its number. With no number
                    // at all, nothing is sent to the presenter.
                    accountDetailPresenter.validateNumber(
                            recipientName != null ? recipientName : recipientContact,
                            recipientContact, uuid);
                }
            }
        } finally {
            // The cursor is closed even when reading a column or the presenter call throws.
            cursor.close();
        }
    }

    @Override
    public void displayBottomSheet(@NonNull final String name, @NonNull final String number) {
        runOnUiThreadIfFragmentAlive(() -> {
            final BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    (baseBottomDialog, share) -> {
                        baseBottomDialog.dismiss();
                        if (share && uuid != null) {
                            accountDetailPresenter.shareAccount(uuid, name, number);
                        }
                    })
                    .setInfo(String.format(Locale.getDefault(),
                            getString(R.string.accounts_share_s_title), currentName()),
                            String.format(Locale.getDefault(),
                                    getString(R.string.accounts_share_body), name, number),
                            imageUrl())
                    .setTopButton(getString(R.string.accounts_share),
                            ContextCompat.getDrawable(getContext(), R.drawable.grant_new))
                    .setBottomButton(getString(R.string.accounts_cancel),
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever));
            // The sheet cannot be cancelled by back or by an outside touch, so it has to be
            // answered with one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    @Override
    public void displayBottomSheetAlreadyShared(@NonNull final String name,
                                                @NonNull final String number) {
        runOnUiThreadIfFragmentAlive(() -> {
            // The already-shared sheet has a single OK button that just dismisses it; it can be
            // cancelled, since no setCancelable(false) is set.
            final BaseBottomDialog dialog = new BaseBottomDialog(true, getContext(), imageLoader,
                    (baseBottomDialog, ok) -> baseBottomDialog.dismiss())
                    .setInfo(String.format(Locale.getDefault(),
                            getString(R.string.accounts_share_s_title), currentName()),
                            String.format(Locale.getDefault(),
                                    getString(R.string.accounts_already_shared_body), name, number),
                            imageUrl())
                    .setTopButton(getString(R.string.accounts_ok),
                            ContextCompat.getDrawable(getContext(), R.drawable.grant_new));
            dialog.show();
        });
    }

    @Override
    public void displayInvalidNumber() {
        // showMessage already posts to the UI thread, so no extra wrapping is needed here.
        showMessage(getString(R.string.accounts_invalid_number));
    }

    @Override
    public void displaySharingResult(final boolean shared, @NonNull final String name) {
        // The same name fills either the success text or the failure text, depending on shared.
        runOnUiThreadIfFragmentAlive(() -> showMessage(String.format(Locale.getDefault(),
                getString(shared ? R.string.accounts_shared_with_s : R.string.accounts_share_failed_s),
                name)));
    }

    @Override
    public void revokeSharing(@Nullable final Share share, @NonNull final UserAccount account) {
        // A null share is ignored; no dialog is shown.
        if (share == null) {
            return;
        }
        final User recipient = share.getRecipient();
        // The name is formatted from the recipient's first and last names; with no recipient it is
        // blank, and the dialog then says accounts_this_person instead.
        final String recipientName = recipient != null
                ? StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()) : "";
        showRevokeDialog(recipientName, account, () -> accountDetailPresenter.revokeShare(share));
    }

    @Override
    public void revokeSharing(final int shareId, @NonNull final UserAccount account) {
        // This overload has only the share id, so the dialog names no one and confirming calls
        // revokeAccount rather than revokeShare.
        showRevokeDialog("", account, () -> accountDetailPresenter.revokeAccount(shareId));
    }

    /**
     * Asks before a share is revoked; the dialog has to be answered with one of its buttons.
     */
    private void showRevokeDialog(@NonNull final String recipientName,
                                  @NonNull final UserAccount account,
                                  @NonNull final Runnable revoke) {
        final UserItem item = account.getUserItem();
        // The item's nickname is preferred as the dialog body, and the account name is used when
        // the nickname is empty or there is no item.
        final String name = item != null && StringUtil.isNotNullOrEmpty(item.getNickname())
                ? item.getNickname() : account.getAccountName();
        runOnUiThreadIfFragmentAlive(() -> {
            final BaseBottomDialog dialog = new BaseBottomDialog(getContext(), imageLoader,
                    (baseBottomDialog, confirmed) -> {
                        baseBottomDialog.dismiss();
                        if (confirmed) {
                            // The revoke runs only when the dialog confirms; the keep-sharing
                            // button just closes it.
                            revoke.run();
                        }
                    })
                    .setInfo(String.format(Locale.getDefault(),
                            getString(R.string.accounts_revoke_s_access),
                            StringUtil.isNotNullOrEmpty(recipientName) ? recipientName
                                    : getString(R.string.accounts_this_person)),
                            name, imageUrl())
                    .setTopButton(getString(R.string.accounts_revoke_account),
                            ContextCompat.getDrawable(getContext(), R.drawable.ic_delete_forever))
                    .setBottomButton(getString(R.string.accounts_keep_sharing),
                            ContextCompat.getDrawable(getContext(), R.drawable.grant_new));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
    }

    @NonNull
    private String currentName() {
        // Empty until setAccountInfo has run, so a dialog opened earlier shows a blank name.
        return accountName != null ? accountName : "";
    }

    @NonNull
    private String imageUrl() {
        // Builds the icon address from the account's url after StringUtil.cleanUrl; every dialog
        // here uses the same icon.
        return "https://images.vendor.example/image/item/1/" + StringUtil.cleanUrl(url);
    }

    private void showMessage(@NonNull final String message) {
        runOnUiThreadIfFragmentAlive(() -> {
            // A Snackbar needs a view to attach to, so the message is dropped once the fragment's
            // view is gone.
            final View view = getView();
            if (view != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void goToInfoPage() {
        // Selects the info tab by its id, so the right position is used in either layout
        // direction.
        runOnUiThreadIfFragmentAlive(() ->
                accountDetailViewPager.setCurrentItem(pages.indexOf(PAGE_INFO)));
    }

    @Override
    public void goToMainPage() {
        runOnUiThreadIfFragmentAlive(this::goToMainFragment);
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound before the view bindings are released.
        accountDetailPresenter.unbindView(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private boolean preventDoubleClick() {
        // The window is 1000 ms: with a click accepted at 5000, a click at 5400 is ignored and
        // leaves the stored time at 5000, and a click at 6100 is accepted and stored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Created in onCreate by adding AccountDetailFragmentModule to the app component, and used
     * only to fill this fragment's injected fields.
     */
    @Subcomponent(modules = AccountDetailFragmentModule.class)
    public interface AccountDetailFragmentComponent {
        void inject(@NonNull AccountDetailFragment accountDetailFragment);
    }

    @dagger.Module
    public static class AccountDetailFragmentModule {

        @Provides
        @NonNull
        AccountDetailModel provideAccountDetailModel(@NonNull final Socket socket,
                                                     @NonNull final RealmConfiguration realmConfiguration,
                                                     @NonNull final Realm realm,
                                                     @NonNull final PreferenceModel preferenceModel,
                                                     @NonNull final EventBus eventBus) {
            // The model gets both the socket for server calls and the Realm sources for local
            // data.
            return new AccountDetailModel(socket, realmConfiguration, realm, preferenceModel,
                    eventBus);
        }

        @Provides
        @NonNull
        AccountDetailPresenter provideAccountDetailPresenter(@NonNull final EventBus eventBus,
                                                             @NonNull final AccountDetailModel accountDetailModel,
                                                             @NonNull final ShareModel shareModel,
                                                             @NonNull final PreferenceModel preferenceModel,
                                                             @NonNull final AsyncJobsObserver asyncJobsObserver,
                                                             @NonNull final AnalyticsModel analyticsModel,
                                                             @NonNull final MykiPresenter mykiPresenter) {
            // The presenter gets RxJava's io and computation schedulers through a
            // PresenterConfiguration.
            return new AccountDetailPresenter(PresenterConfiguration.builder()
                    .ioScheduler(Schedulers.io())
                    .computationScheduler(Schedulers.computation())
                    .build(), eventBus, accountDetailModel, shareModel, preferenceModel,
                    asyncJobsObserver, analyticsModel, mykiPresenter);
        }
    }
}
