/*
 * Shows UserAccount rows from a Realm result set that a text search can swap out, and turns a tap
 * into a pick. The results given at construction are kept in allAccounts. userAccounts points
 * either at those results or at a fresh query, and updateData hands the current set to the Realm
 * base adapter so the rows refresh. A throttled tap then hands off to the screen behind through
 * the bus and the activity's back press.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.events.AccountSelectedEvent;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The accounts a 2FA item can be linked to. A tap posts the account as a sticky
 * AccountSelectedEvent, which the 2FA screen behind picks up, and goes back to it.
 */
public class LinkAccountAdapter extends RealmRecyclerViewAdapter<UserAccount, LinkAccountViewHolder> {

    /**
     * Rows are read from this set, and onBindViewHolder and getItemId index into it, so it must
     * match what updateData last received.
     */
    @NonNull
    private RealmResults<UserAccount> userAccounts;
    /**
     * An empty filter restores this set without running a new query.
     */
    @NonNull
    private final RealmResults<UserAccount> allAccounts;
    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final EventBus eventBus;

    /**
     * Holds the elapsed-realtime ms of the last accepted tap; its starting value of 0 lets the
     * first tap through.
     */
    private long itemLastClickTime = 0;

    public LinkAccountAdapter(@NonNull final RealmResults<UserAccount> userAccounts,
                              @NonNull final LayoutInflater layoutInflater,
                              @NonNull final Context context,
                              @NonNull final MykiImageLoader imageLoader,
                              @NonNull final Realm realmUi,
                              @NonNull final EventBus eventBus) {
        // Passing true turns on auto-update, so the base adapter listens to the results and
        // refreshes the rows when the Realm data changes.
        super(userAccounts, true);
        this.userAccounts = userAccounts;
        this.allAccounts = userAccounts;
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.realmUi = realmUi;
        this.eventBus = eventBus;
    }

    @NonNull
    @Override
    public LinkAccountViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new LinkAccountViewHolder(
            layoutInflater.inflate(R.layout.link_account_item, parent, false), context, imageLoader);
    }

    @Override
    public void onBindViewHolder(@NonNull final LinkAccountViewHolder holder, final int position) {
        final UserAccount account = userAccounts.get(position);
        holder.bind(account);
        // The listener is set on each bind, so a recycled holder's click refers to the account it
        // now shows.
        holder.itemView.setOnClickListener(view -> onAccountPicked(account));
    }

    /**
     * Stable ids from the account uuids, so rows keep their holders when the list changes.
     */
    @Override
    public long getItemId(final int position) {
        return userAccounts.get(position).getUuid().hashCode();
    }

    /**
     * Narrows the list to the unarchived accounts whose nickname, name or url contains the text,
     * in any case; a null or blank text shows the loaded accounts again.
     */
    public void filterResults(@Nullable final String text) {
        // Example: "  mail " becomes "mail" and matches "Webmail" in a nickname; "   " trims to
        // empty and restores allAccounts.
        final String filter = text == null ? "" : text.trim();
        if (filter.isEmpty()) {
            userAccounts = allAccounts;
        } else {
            // Archived items are dropped before the three-way OR, and the group keeps that archive
            // test applied to all three matches.
            userAccounts = realmUi.where(UserAccount.class)
                .notEqualTo("userItem.archived", true)
                .beginGroup()
                .contains("userItem.nickname", filter, Case.INSENSITIVE)
                .or()
                .contains("accountName", filter, Case.INSENSITIVE)
                .or()
                .contains("url", filter, Case.INSENSITIVE)
                .endGroup()
                .sort("userItem._nickname_lowercase")
                .findAll();
        }
        updateData(userAccounts);
    }

    /**
     * A second tap within a second is dropped, so one pick goes back only once.
     */
    private void onAccountPicked(@NonNull final UserAccount account) {
        // Example: a tap at 5000 ms is kept; a tap at 5600 ms gives 600, which is under 1000, so
        // it is dropped; a tap at 6100 ms gives 1100 and goes through.
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        // The url falls back to an empty string. The name falls back to the item's nickname, or to
        // an empty string when the account has no item.
        final AccountSelectedEvent event = AccountSelectedEvent.builder()
            .uuid(account.getUuid())
            .url(StringUtil.isNotNullOrEmpty(account.getUrl()) ? account.getUrl() : "")
            .accountName(StringUtil.isNotNullOrEmpty(account.getAccountName())
                ? account.getAccountName()
                : account.getUserItem() != null ? account.getUserItem().getNickname() : "")
            .build();
        Timber.d("---> Event %s", event.toString());
        // Posted as sticky, so the event stays on the bus for a subscriber that registers after
        // this screen is gone.
        eventBus.postSticky(event);

        ViewUtil.hideKeyboard(context);
        final Activity activity = activityOf(context);
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Walks down the ContextWrapper chain to the first Activity. A null context, or a chain that
     * ends at a context that is not a wrapper, gives null, and the tap then only posts the event.
     */
    @Nullable
    private static Activity activityOf(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
