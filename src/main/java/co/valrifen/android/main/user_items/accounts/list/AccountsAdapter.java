/*
 * Lists the user's logins from Realm in a RecyclerView and routes taps into one of two flows. In
 * native-login mode a tap posts events that close the picker and fill in the chosen credentials.
 * Otherwise a tap opens the detail screen or toggles edit-mode selection. Each filter method
 * rebuilds the userAccounts query and passes it to updateData, and onBindViewHolder reads rows
 * from that same field, so the two must point at one collection. Selection is a set of account
 * uuids that the click handlers never change: they repaint the row and post EditModeItemEvent. One
 * timestamp throttles both navigation and autofill.
 */
package co.valrifen.android.main.user_items.accounts.list;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import co.valrifen.android.R;
import co.valrifen.android.base.api.MykiSocket;
import co.valrifen.android.base.database.entities.Profile;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.events.CloseActivityEvent;
import co.valrifen.android.base.events.EditModeItemEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.native_login.FillNLEvent;
import co.valrifen.android.native_login.search_accounts.SearchAccountsActivity;

import com.annimon.stream.Stream;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AccountsAdapter extends RealmRecyclerViewAdapter<UserAccount, AccountViewHolder>
        implements Filterable {

    /**
     * Current result collection; every filter method replaces it and onBindViewHolder reads it by
     * position.
     */
    @NonNull private OrderedRealmCollection<UserAccount> userAccounts;
    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private final MykiImageLoader imageLoader;
    @NonNull private final Context context;
    @NonNull private final Realm realmUi;
    @NonNull private final EventBus eventBus;
    @NonNull private final PreferenceModel preferenceModel;
    /**
     * The uuids of selected accounts; updateSelection and clearSelection replace the whole set,
     * and nothing here adds to it or removes from it.
     */
    @NonNull private Set<String> selectedUserAccounts;
    private boolean isEditing, nativeLogin, autoFill;
    /**
     * Elapsed-realtime of the last accepted navigation or autofill tap, shared by fragmentJump and
     * autoFill.
     */
    private long itemLastClickTime = 0L;

    /**
     * Takes the native-login and autofill flags; selection starts empty and edit mode starts off.
     */
    public AccountsAdapter(@NonNull final OrderedRealmCollection<UserAccount> userAccounts,
                           @NonNull final LayoutInflater layoutInflater,
                           @NonNull final Context context,
                           @NonNull final MykiImageLoader imageLoader,
                           @NonNull final Realm realmUi,
                           @NonNull final EventBus eventBus,
                           @NonNull final PreferenceModel preferenceModel,
                           boolean nativeLogin,
                           boolean autoFill) {
        // With autoUpdate set to true, the Realm adapter refreshes the list when the underlying
        // results change.
        super(userAccounts, true);
        this.userAccounts = userAccounts;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.nativeLogin = nativeLogin;
        this.autoFill = autoFill;
        this.selectedUserAccounts = new HashSet<>();
        this.isEditing = false;
        this.preferenceModel = preferenceModel;
    }

    /**
     * Restores an earlier selection and edit state; nativeLogin and autoFill stay false, so rows
     * from this instance always get the regular click handlers.
     */
    public AccountsAdapter(@NonNull final OrderedRealmCollection<UserAccount> userAccounts,
                           @NonNull final Set<String> selectedUserAccounts,
                           boolean isEditing,
                           @NonNull final LayoutInflater layoutInflater,
                           @NonNull final Context context,
                           @NonNull final MykiImageLoader imageLoader,
                           @NonNull final Realm realmUi,
                           @NonNull final EventBus eventBus,
                           @NonNull final PreferenceModel preferenceModel) {
        super(userAccounts, true);
        this.userAccounts = userAccounts;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.selectedUserAccounts = selectedUserAccounts;
        this.isEditing = isEditing;
        this.preferenceModel = preferenceModel;
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        return new AccountViewHolder(layoutInflater.inflate(R.layout.account_item, parent, false),
                context, imageLoader, nativeLogin);
    }

    @Override
    public void onBindViewHolder(@NonNull final AccountViewHolder holder, final int position) {
        UserAccount userAccount = userAccounts.get(position);

        // Only the last position gets an invisible divider.
        holder.bind(userAccount, position == getItemCount() - 1);

        UserItem userItem = userAccount.getUserItem();

        // Native-login rows only respond to a tap, which autofills; long-press and icon taps are
        // not wired in this mode.
        if (nativeLogin) {
            holder.itemView.setOnClickListener(v -> autoFill(userAccount));
        } else {
            // Archived items always open the detail screen. Active items toggle selection in edit
            // mode and open the detail screen otherwise.
            holder.itemView.setOnClickListener(v -> {
                if (!userItem.isArchived()) {
                    if (isEditing) {
                        // The new look is the opposite of the current membership, because the set
                        // has not been updated at this point.
                        holder.editModeAndSelect(userAccount,
                                !selectedUserAccounts.contains(userAccount.getUuid()));
                        editModeAndSelect(userAccount);
                    } else {
                        fragmentJump(userAccount);
                    }
                } else {
                    fragmentJump(userAccount);
                }
            });

            // Long-press toggles the row and, for a personal item, turns on edit mode and redraws
            // every row. Returning true consumes the gesture.
            holder.itemView.setOnLongClickListener(v -> {
                if (!userItem.isArchived()) {
                    holder.editModeAndSelect(userAccount,
                            !selectedUserAccounts.contains(userAccount.getUuid()));
                    editModeAndSelect(userAccount);

                    if (!isEditing) {
                        if (userItem.getProfile().isPersonal()) {
                            isEditing = true;
                            notifyDataSetChanged();
                        }
                    }
                }

                return true;
            });

            // Same toggle as long-press, except that edit mode is switched on before the event is
            // posted.
            holder.iconImageView.setOnClickListener(v -> {
                if (!userItem.isArchived()) {
                    holder.editModeAndSelect(userAccount,
                            !selectedUserAccounts.contains(userAccount.getUuid()));

                    if (!isEditing) {
                        if (userItem.getProfile().isPersonal()) {
                            isEditing = true;
                            notifyDataSetChanged();
                        }
                    }

                    editModeAndSelect(userAccount);
                }
            });
        }

        // bind cleared the selected look, so selected active rows are repainted here on every
        // rebind.
        if (selectedUserAccounts.contains(userAccount.getUuid()) && !userItem.isArchived()) {
            holder.editModeAndSelect(userAccount, true);
        }
    }

    public int getSize() {
        return userAccounts.size();
    }

    public int filterResults(@Nullable String constraint) {
        return filterResults(constraint, null);
    }

    /**
     * Picks one of three queries. A non-empty trimmed query searches text within the selected
     * profile; otherwise a pageTitle picks accounts whose name appears in it; otherwise all active
     * accounts of the selected profile are listed. Two later checks can replace that result.
     * Example: ' Mail ' becomes 'mail' and matches any URL, name, username, nickname or tag
     * containing it, sorted by lowercased nickname and then account name.
     */
    public int filterResults(@Nullable String constraint, @Nullable String pageTitle) {
        String query = constraint == null ? "" : constraint.toLowerCase().trim();

        if (StringUtil.isNotNullOrEmpty(query)) {

            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
                    .equalTo("userItem.archived", false)
                    .beginGroup()
                    .contains("url", query, Case.INSENSITIVE).or()
                    .contains("accountName", query, Case.INSENSITIVE).or()
                    .contains("username", query, Case.INSENSITIVE).or()
                    .contains("userItem.nickname", query, Case.INSENSITIVE).or()
                    .contains("userItem.tags.name", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();


        } else if (StringUtil.isNotNullOrEmpty(pageTitle)) {
            // An account matches when the page title contains its account name, or its nickname
            // when the name is empty. For example, the title 'Sign in to Example Mail' matches the
            // name 'Example Mail'. This branch ignores the selected profile.
            String[] uuids = Stream.of(realmUi.where(UserAccount.class).findAll())
                    .filter(userAccount -> pageTitle.toLowerCase().contains(
                            (userAccount.getAccountName().length() > 0) ?
                                    userAccount.getAccountName().toLowerCase() :
                                    userAccount.getUserItem().getNickname().toLowerCase()))
                    .map(userAccount -> userAccount.getUserItem().getUuid())
                    .toArray(String[]::new);

            // Keeps the array non-empty, which Realm's in() requires.
            if (uuids.length == 0) {
                uuids = new String[]{""};
            }

            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.archived", false)
                    .in("userItem.uuid", uuids)
                    .sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();

        } else {
            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.profile.uuid", preferenceModel.getSelectedProfileUuid())
                    .equalTo("userItem.archived", false)
                    .sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();

        }

        // Looked up after the branches above, so the check below applies whichever branch ran.
        Profile currentProfile = realmUi.where(Profile.class)
                .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                .findFirst();

        // With no profile for the selected uuid, or one whose id is -5, the result is replaced by
        // the text search across all profiles, and a pageTitle match is discarded.
        if (currentProfile == null || currentProfile.getId() == -5) {
            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.archived", false)
                    .beginGroup()
                    .contains("url", query, Case.INSENSITIVE).or()
                    .contains("accountName", query, Case.INSENSITIVE).or()
                    .contains("username", query, Case.INSENSITIVE).or()
                    .contains("userItem.nickname", query, Case.INSENSITIVE).or()
                    .contains("userItem.tags.name", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();
        }

        // In native-login mode an empty result falls back to every active account, unsorted.
        if (nativeLogin && userAccounts.size() == 0) {
            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.archived", false)
                    .findAll();
        }

        // Points the adapter at the same collection held in userAccounts; the returned count is
        // the number of rows shown.
        updateData(userAccounts);
        return userAccounts.size();
    }

    /**
     * Autofill search ignores profiles entirely; an empty query lists every active account
     * unsorted.
     */
    public int filterSearchAutofillResults(@Nullable String constraint) {
        String query = constraint == null ? "" : constraint.toLowerCase().trim();

        if (StringUtil.isNotNullOrEmpty(query)) {
            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.archived", false)
                    .beginGroup()
                    .contains("url", query, Case.INSENSITIVE).or()
                    .contains("accountName", query, Case.INSENSITIVE).or()
                    .contains("username", query, Case.INSENSITIVE).or()
                    .contains("userItem.nickname", query, Case.INSENSITIVE).or()
                    .contains("userItem.tags.name", query, Case.INSENSITIVE)
                    .endGroup()
                    .sort(new String[]{"userItem._nickname_lowercase", "_accountName_lowercase"},
                            new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();

        } else {
            userAccounts = realmUi.where(UserAccount.class)
                    .equalTo("userItem.archived", false)
                    .findAll();
        }

        updateData(userAccounts);
        return userAccounts.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Builds a new filter on each call; it only forwards the typed text to filterResults.
        return new AccountsFilter(this);
    }

    /**
     * A tap within 1000 ms of the last accepted one is ignored. For example, a tap accepted at
     * 5000 ms means one at 5600 is dropped and one at 6100 goes through.
     */
    private void fragmentJump(@Nullable final UserAccount userAccount) {

        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000L) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        if (userAccount != null) {
            // Re-reads the account by its item uuid and copies it out of Realm as a detached
            // object before building the detail screen.
            UserAccount realmObject = realmUi.where(UserAccount.class)
                    .equalTo("userItem.uuid", userAccount.getUserItem().getUuid())
                    .findFirst();
            if (realmObject != null) {
                UserAccount obj = realmUi.copyFromRealm(realmObject);
                if (obj != null) {
                    ViewUtil.hideKeyboard(context);
                    UserItem userItem = obj.getUserItem();

                    // Revoked items and items without a profile open nothing, though the tap still
                    // counts against the throttle.
                    if (userItem != null && !userItem.isRevoked()) {
                        if (userItem.getProfile() != null) {
                            // The third argument is true only when privilegeId equals 1; the
                            // archived flag is passed through unchanged.
                            ViewUtil.switchContent(context,
                                    R.id.main_content,
                                    AccountDetailFragment.newInstance(
                                            obj.getUserItem().getUuid(),
                                            obj.getUrl(),
                                            userItem.getPrivilegeId() == 1,
                                            userItem.isArchived()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts a login-type EditModeItemEvent for personal-profile accounts only; whoever listens
     * decides how the selection set changes.
     */
    private void editModeAndSelect(@Nullable final UserAccount userAccount) {
        if (userAccount != null && userAccount.getUserItem() != null &&
                userAccount.getUserItem().getProfile() != null &&
                userAccount.getUserItem().getProfile().isPersonal()) {

            final EditModeItemEvent event =
                    EditModeItemEvent.builder().uuid(userAccount.getUuid()).accountType(MykiSocket.ACCOUNT_TYPE_LOGIN).build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        }
    }

    private void autoFill(@Nullable final UserAccount userAccount) {
        // Shares the timestamp with fragmentJump, so a detail open and an autofill less than a
        // second apart block each other.
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000L) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        // When the host is the search screen, that screen is backed out of first, before any event
        // is posted.
        if(context instanceof SearchAccountsActivity) {
            ((SearchAccountsActivity)context).onBackPressed();
        }

        if (userAccount != null) {
            // CloseActivityEvent is posted before FillNLEvent, so listeners see the close request
            // first. The fill event carries the credentials, URL, autofill flag and two-factor
            // token.
            final CloseActivityEvent event = CloseActivityEvent.builder().build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);

            final FillNLEvent event2 =
                    FillNLEvent.builder()
                            .uuid(userAccount.getUuid())
                            .username(userAccount.getUsername())
                            .password(userAccount.getPassword())
                            .url(userAccount.getUrl())
                            .autoFill(autoFill)
                            .twoFactAuthToken(userAccount.getTwoFactAuthToken())
                            .build();
            Timber.d("---> Event %s", event2.toString());
            eventBus.post(event2);
        }
    }

    /**
     * Shows the given account together with any account whose name appears in pageTitle. The given
     * uuid is matched by substring, not equality. Unlike filterResults, archived items are not
     * excluded and the result is unsorted.
     */
    public void addAccount(@NonNull String accountUuid, @NonNull String pageTitle) {
        String[] uuids = Stream.of(realmUi.where(UserAccount.class).findAll())
                .filter(userAccount -> pageTitle.toLowerCase().contains(
                        userAccount.getAccountName().toLowerCase()))
                .map(userAccount -> userAccount.getUserItem().getUuid())
                .toArray(String[]::new);

        if (uuids.length == 0) {
            uuids = new String[]{""};
        }

        userAccounts = realmUi.where(UserAccount.class)
                .beginGroup()
                .contains("userItem.uuid", accountUuid).or()
                .in("userItem.uuid", uuids)
                .endGroup()
                .findAll();

        updateData(userAccounts);
    }

    /**
     * Starts a fresh set rather than clearing the old one, so a set passed in through
     * updateSelection stays intact for its owner.
     */
    public void clearSelection() {
        selectedUserAccounts = new HashSet<>();
        isEditing = false;
        notifyDataSetChanged();
    }

    /**
     * Enters edit mode and redraws only when not already editing.
     */
    public void isEditing() {
        if (!isEditing) {
            isEditing = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the caller's set by reference and does not redraw; the new selection appears on the
     * next bind.
     */
    public void updateSelection(@NonNull Set<String> selectedUserAccounts) {
        this.selectedUserAccounts = selectedUserAccounts;
    }
}
