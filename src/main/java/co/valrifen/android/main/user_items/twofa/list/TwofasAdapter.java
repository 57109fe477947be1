/*
 * Shows a list of two-factor items stored in Realm, binds each row through TwofaViewHolder, and
 * rebuilds the list from Realm queries when a text filter is applied. A tap opens the item's
 * detail screen. In edit mode, or on a long press or icon tap, the item's selection is toggled
 * instead. Selection changes are posted as EditModeItemEvent on the EventBus, and the resulting
 * set of selected uuids comes back through updateSelection. Rows are read from userTwofas,
 * selectedTwofas and isEditing at bind or click time, so any replacement of these is followed by a
 * rebind or a data update.
 */
package co.valrifen.android.main.user_items.twofa.list;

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
import co.valrifen.android.base.database.entities.UserTwofa;
import co.valrifen.android.base.events.EditModeItemEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.model.PreferenceModel;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.twofa.detail.TwofaDetailFragment;

import io.realm.Case;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.Sort;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TwofasAdapter extends RealmRecyclerViewAdapter<UserTwofa, TwofaViewHolder>
        implements Filterable {

    /**
     * Elapsed-realtime timestamp of the last detail navigation attempt, used by fragmentJump to
     * drop taps that come within 1000 ms of it.
     */
    private long itemLastClickTime = 0;
    private boolean nativeLogin = false;
    private boolean autoFill = false;
    /**
     * While true, a tap on an unarchived row toggles its selection instead of opening details; it
     * is set by a long press or icon tap on a personal-profile item or by isEditing(), and cleared
     * by clearSelection.
     */
    private boolean isEditing = false;
    @NonNull
    private OrderedRealmCollection<UserTwofa> userTwofas;

    @NonNull
    private final LayoutInflater layoutInflater;

    @NonNull
    private final MykiImageLoader imageLoader;

    @NonNull
    private final Context context;

    @NonNull
    private final Realm realmUi;

    @NonNull
    private final EventBus eventBus;

    @NonNull
    private Set<String> selectedTwofas;

    @NonNull
    private final PreferenceModel preferenceModel;

    public TwofasAdapter(
            @NonNull final OrderedRealmCollection<UserTwofa> userTwofas,
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final Context context,
            @NonNull final MykiImageLoader imageLoader,
            @NonNull final Realm realmUi,
            @NonNull final EventBus eventBus,
            final boolean nativeLogin,
            final boolean autoFill,
            @NonNull final PreferenceModel preferenceModel) {
        // The true flag makes the Realm adapter listen to the collection and refresh rows when
        // Realm data changes.
        super(userTwofas, true);
        this.userTwofas = userTwofas;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.nativeLogin = nativeLogin;
        this.autoFill = autoFill;

        // Starts with an empty selection and outside edit mode.
        this.selectedTwofas = new HashSet<>();
        this.isEditing = false;

        this.preferenceModel = preferenceModel;
    }

    /**
     * Restores a given selection set and edit flag; the set is kept by reference, so the caller's
     * instance is the one read; nativeLogin and autoFill keep their false defaults here.
     */
    public TwofasAdapter(
            @NonNull final OrderedRealmCollection<UserTwofa> userTwofas,
            @NonNull final Set<String> selectedItems,
            boolean isEditing,
            @NonNull final LayoutInflater layoutInflater,
            @NonNull final Context context,
            @NonNull final MykiImageLoader imageLoader,
            @NonNull final Realm realmUi,
            @NonNull final EventBus eventBus,
            @NonNull final PreferenceModel preferenceModel) {
        super(userTwofas, true);
        this.userTwofas = userTwofas;
        this.layoutInflater = layoutInflater;
        this.imageLoader = imageLoader;
        this.context = context;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
        this.selectedTwofas = selectedItems;
        this.isEditing = isEditing;
        this.preferenceModel = preferenceModel;
    }

    @Override
    @NonNull
    public TwofaViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new TwofaViewHolder(
                layoutInflater.inflate(R.layout.twofa_item, parent, false),
                context,
                imageLoader,
                realmUi,
                eventBus);
    }

    @Override
    public void onBindViewHolder(@NonNull final TwofaViewHolder holder, final int position) {
        final UserTwofa twofa = userTwofas.get(position);

        // The second argument is true only for the final row, e.g. position 4 of 5 items.
        holder.bind(twofa, position == getItemCount() - 1);

        holder.itemView.setOnClickListener(
                view -> {
                    // Archived items always open details, even in edit mode, and can never be
                    // selected.
                    if (!twofa.getUserItem().isArchived()) {
                        if (isEditing) {
                            // The holder's visual state flips to the opposite of current
                            // membership; the set itself changes only when a new one arrives
                            // through updateSelection.
                            holder.editModeAndSelect(
                                    twofa, !selectedTwofas.contains(twofa.getUuid()));
                            editModeAndSelect(twofa);
                        } else {
                            fragmentJump(twofa);
                        }
                    } else {
                        fragmentJump(twofa);
                    }
                });

        // Returning true consumes the long press so the click listener does not also fire.
        holder.itemView.setOnLongClickListener(
                view -> {
                    if (!twofa.getUserItem().isArchived()) {
                        holder.editModeAndSelect(twofa, !selectedTwofas.contains(twofa.getUuid()));
                        editModeAndSelect(twofa);

                        // Only personal-profile items switch the list into edit mode; the full
                        // rebind refreshes every row for the new mode.
                        if (!isEditing && twofa.getUserItem().getProfile().isPersonal()) {
                            isEditing = true;
                            notifyDataSetChanged();
                        }
                    }

                    return true;
                });

        // Same behaviour as a long press, triggered by tapping the icon.
        holder.iconImageView.setOnClickListener(
                view -> {
                    if (!twofa.getUserItem().isArchived()) {
                        holder.editModeAndSelect(twofa, !selectedTwofas.contains(twofa.getUuid()));
                        editModeAndSelect(twofa);

                        if (!isEditing && twofa.getUserItem().getProfile().isPersonal()) {
                            isEditing = true;
                            notifyDataSetChanged();
                        }
                    }
                });

        // Reapplies the selected look for recycled holders whose item is in the current set.
        if (selectedTwofas.contains(twofa.getUuid()) && !twofa.getUserItem().isArchived()) {
            holder.editModeAndSelect(twofa, true);
        }
    }

    public int getSize() {
        return userTwofas.size();
    }

    /**
     * Delegates with no profile uuid.
     */
    public int filterResults(final @Nullable String s) {
        return filterResults(s, null);
    }

    public int filterResults(final @Nullable String s, final @Nullable String profileUuid) {
        // For example " Bank " becomes "bank", which matches a nickname "My Bank" or a tag
        // "banking" under the case-insensitive contains below.
        String filter = (s == null) ? null : s.toLowerCase().trim();

        // First query is scoped to the selected profile and excludes archived items, sorted by the
        // lowercase nickname field.
        if (StringUtil.isNotNullOrEmpty(filter)) {

            userTwofas =
                    realmUi.where(UserTwofa.class)
                            .equalTo(
                                    "userItem.profile.uuid",
                                    preferenceModel.getSelectedProfileUuid())
                            .equalTo("userItem.archived", false)
                            .beginGroup()
                            .contains(
                                    "userItem.nickname",
                                    filter,
                                    Case.INSENSITIVE)
                            .or()
                            .contains(
                                    "userItem.tags.name",
                                    filter,
                                    Case.INSENSITIVE)
                            .endGroup()
                            .sort("userItem._nickname_lowercase", Sort.ASCENDING)
                            .findAll();
        } else {
            userTwofas =
                    realmUi.where(UserTwofa.class)
                            .equalTo(
                                    "userItem.profile.uuid",
                                    preferenceModel.getSelectedProfileUuid())
                            .equalTo("userItem.archived", false)
                            .sort("userItem._nickname_lowercase", Sort.ASCENDING)
                            .findAll();
        }

        // Looks up the selected profile among unarchived profiles only, so an archived selection
        // yields null here.
        Profile profile =
                realmUi.where(Profile.class)
                        .equalTo("archived", false)
                        .and()
                        .equalTo("uuid", preferenceModel.getSelectedProfileUuid())
                        .findFirst();

        // If the selected profile is missing or archived, or its id is -5, the list covers every
        // profile. A null or empty filter lists every unarchived item without a text match.
        if ((profile == null || profile.getId() == -5) && StringUtil.isNotNullOrEmpty(filter)) {
            userTwofas =
                    realmUi.where(UserTwofa.class)
                            .equalTo("userItem.archived", false)
                            .beginGroup()
                            .contains(
                                    "userItem.nickname",
                                    filter,
                                    Case.INSENSITIVE)
                            .or()
                            .contains(
                                    "userItem.tags.name",
                                    filter,
                                    Case.INSENSITIVE)
                            .endGroup()
                            .sort("userItem._nickname_lowercase", Sort.ASCENDING)
                            .findAll();
        } else if (profile == null || profile.getId() == -5) {
            userTwofas =
                    realmUi.where(UserTwofa.class)
                            .equalTo("userItem.archived", false)
                            .sort("userItem._nickname_lowercase", Sort.ASCENDING)
                            .findAll();
        }

        // Hands the new results to the Realm adapter; the returned count is the size of whichever
        // query was kept.
        updateData(userTwofas);
        return userTwofas.size();
    }

    @Override
    @NonNull
    public Filter getFilter() {
        // Creates a new TwofaFilter bound to this adapter on each call.
        return new TwofaFilter(this);
    }

    /**
     * Goes to detail fragment. Checking on elapsed time to ensure that we don't jump frags on quick
     * double tap
     */
    private void fragmentJump(@Nullable final UserTwofa userTwofa) {
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
            return;
        }

        // The timestamp is recorded before any lookup, so an attempt that ends without navigating,
        // such as a revoked item, still blocks taps for the next second.
        itemLastClickTime = SystemClock.elapsedRealtime();

        if (userTwofa != null) {
            // Re-reads the item by uuid so one deleted since binding is skipped; the detached copy
            // is then checked for a revoked user item.
            final UserTwofa userItemRealm =
                    realmUi.where(UserTwofa.class)
                            .equalTo("uuid", userTwofa.getUuid())
                            .findFirst();
            if (userItemRealm != null) {
                UserTwofa userTwofaCopy = realmUi.copyFromRealm(userItemRealm);

                if (userTwofaCopy != null) {
                    ViewUtil.hideKeyboard(context);
                    UserItem userItem = userTwofaCopy.getUserItem();
                    if (userItem != null && !userItem.isRevoked()) {
                        String domainUrl = "";
                        UserAccount userAccount =
                                realmUi.where(UserAccount.class)
                                        .equalTo("uuid", userTwofa.getLinkedItemUuid())
                                        .findFirst();
                        if (userAccount != null) {
                            domainUrl = userAccount.getUrl();
                        }
                        // Replaces the main_content container with the detail fragment, keyed by
                        // the item's user item uuid and linked item uuid, passing the copy's
                        // archived flag.
                        ViewUtil.switchContent(
                                context,
                                R.id.main_content,
                                TwofaDetailFragment.newInstance(
                                        userTwofa.getUserItem().getUuid(),
                                        "",
                                        userTwofa.getLinkedItemUuid(),
                                        false,
                                        userItem.isArchived()));
                    }
                }
            }
        }
    }

    /**
     * Each link of the chain is null-checked; items outside a personal profile post nothing, so
     * their selection never reaches event listeners.
     */
    private void editModeAndSelect(@Nullable final UserTwofa userTwofa) {
        if (userTwofa != null
                && userTwofa.getUserItem() != null
                && userTwofa.getUserItem().getProfile() != null
                && userTwofa.getUserItem().getProfile().isPersonal()) {
            // The event carries only the item uuid and the two-factor account type.
            final EditModeItemEvent event =
                    EditModeItemEvent.builder()
                            .uuid(userTwofa.getUuid())
                            .accountType(MykiSocket.ACCOUNT_TYPE_TWOFAS)
                            .build();

            Timber.d("---> Event %s", event.toString());

            eventBus.post(event);
        }
    }

    public void clearSelection() {
        // Assigns a fresh set instead of clearing the old one, so a set shared with a caller is
        // left untouched; edit mode ends and all rows rebind.
        selectedTwofas = new HashSet<>();
        isEditing = false;
        notifyDataSetChanged();
    }

    /**
     * Enters edit mode and rebinds only when the mode actually changes.
     */
    public void isEditing() {
        if (!isEditing) {
            isEditing = true;
            notifyDataSetChanged();
        }
    }

    public void updateSelection(@NonNull final Set<String> selectedUuids) {
        // Stored by reference without notifying; rows show the new selection on their next bind.
        this.selectedTwofas = selectedUuids;
    }
}
