/*
 * Drives the expandable sharing list: each parent row is a UserShare holding one user, and its
 * children are the UserItems in that share. Parent rows get a SharingUserViewHolder labelled
 * revoke-all or remove-all. Child rows get a SharingAccountViewHolder, bound after the item's uuid
 * is looked up in Realm, first as an account, then as a credit card, then as an ID card. The
 * sharingWith flag fixed at construction picks revoke wording over remove wording and is passed to
 * every holder. Row taps open the account or credit card detail screen, throttled by one timestamp
 * for the whole adapter.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.DatabaseModel;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.accounts.detail.AccountDetailFragment;
import co.valrifen.android.main.user_items.credit_cards.detail.CreditCardDetailFragment;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import io.realm.Realm;
import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SharingAdapter extends
        ExpandableRecyclerAdapter<UserShare, UserItem, SharingUserViewHolder, SharingAccountViewHolder> {

    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final Realm realmUi;
    @NonNull
    private final DatabaseModel databaseModel;
    /**
     * True picks the revoke labels and lets child rows decide the pending label; false picks the
     * remove labels and hides the pending label.
     */
    private final boolean sharingWith;

    /**
     * One timestamp for both fragmentJump overloads and every row, so a tap on any row blocks taps
     * on all rows for one second.
     */
    private long itemLastClickTime = 0;

    public SharingAdapter(@NonNull final LayoutInflater layoutInflater, @NonNull final Context context,
            @NonNull final MykiImageLoader imageLoader, @NonNull final EventBus eventBus,
            @NonNull final RealmList<UserShare> sharingUsers, final boolean sharingWith,
            @NonNull final Realm realmUi, @NonNull final DatabaseModel databaseModel) {
        super(sharingUsers);
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        this.sharingWith = sharingWith;
        this.realmUi = realmUi;
        this.databaseModel = databaseModel;
    }

    @NonNull
    @Override
    public SharingUserViewHolder onCreateParentViewHolder(@NonNull final ViewGroup parentViewGroup,
            final int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        final View view = layoutInflater.inflate(R.layout.sc_user_item, parentViewGroup, false);
        return new SharingUserViewHolder(view, imageLoader, eventBus);
    }

    @NonNull
    @Override
    public SharingAccountViewHolder onCreateChildViewHolder(@NonNull final ViewGroup childViewGroup,
            final int viewType) {
        final View view = layoutInflater.inflate(R.layout.sc_account_item, childViewGroup, false);
        return new SharingAccountViewHolder(view, imageLoader, eventBus);
    }

    @Override
    public void onBindParentViewHolder(@NonNull final SharingUserViewHolder sharingUserViewHolder,
            final int position, @NonNull final UserShare sharingUser) {

        sharingUserViewHolder.bind(sharingUser.getUser(),
                sharingWith ? context.getString(R.string.revoke_all)
                        : context.getString(R.string.remove_all), sharingWith);
    }

    @Override
    public void onBindChildViewHolder(@NonNull final SharingAccountViewHolder sharingAccountViewHolder,
            final int parentPosition, final int childPosition, @NonNull final UserItem userItem) {
        // The parent entry supplies the user whose id the child's shares are compared against when
        // deciding the pending label.
        final UserShare sharingUser = getParentList().get(parentPosition);
        if (sharingUser != null) {
            // Each entity table is searched by its userItem relation's uuid, and the first table
            // with a match decides which bind overload and which click action the row gets.
            final UserAccount userAccount = realmUi.where(UserAccount.class)
                    .equalTo("userItem.uuid", userItem.getUuid())
                    .findFirst();
            if (userAccount != null) {
                sharingAccountViewHolder.bind(userAccount, sharingUser.getUser(),
                        sharingWith ? context.getString(R.string.revoke)
                                : context.getString(R.string.remove), sharingWith);
                sharingAccountViewHolder.itemView.setOnClickListener(v -> fragmentJump(userAccount));
            } else {
                final UserCreditCard userCreditCard = realmUi.where(UserCreditCard.class)
                        .equalTo("userItem.uuid", userItem.getUuid())
                        .findFirst();
                if (userCreditCard != null) {
                    sharingAccountViewHolder.bind(context, userCreditCard, sharingUser.getUser(),
                            sharingWith ? context.getString(R.string.revoke)
                                    : context.getString(R.string.remove), sharingWith);
                    sharingAccountViewHolder.itemView.setOnClickListener(v -> fragmentJump(userCreditCard));
                } else {
                    final UserIdCard userIdCard = realmUi.where(UserIdCard.class)
                            .equalTo("userItem.uuid", userItem.getUuid())
                            .findFirst();
                    if (userIdCard != null) {
                        sharingAccountViewHolder.bind(context, userIdCard, sharingUser.getUser(),
                                sharingWith ? context.getString(R.string.revoke)
                                        : context.getString(R.string.remove), sharingWith);
                        // The ID card row has no detail jump here, so any click listener left by a
                        // recycled holder is cleared.
                        sharingAccountViewHolder.itemView.setOnClickListener(null);
                    } else {
                        // An item that matches none of the three tables is deleted through
                        // databaseModel.
                        databaseModel.deleteUserItem(userItem.getUuid());
                    }
                }
            }
        } else {
            Timber.wtf("Crap");

        }
    }

    /**
     * Applies the adapter-wide one-second throttle and hides the keyboard, then opens the account
     * detail screen only when the item exists and is not revoked, passing its uuid, the account
     * URL and whether privilegeId equals 1.
     */
    private void fragmentJump(@NonNull final UserAccount userAccount) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        ViewUtil.hideKeyboard(context);
        final UserItem userItem = userAccount.getUserItem();
        if (userItem != null && !userItem.isRevoked()) {
            ViewUtil.switchContent(context, R.id.main_content,
                    AccountDetailFragment
                            .newInstance(userAccount.getUserItem().getUuid(), userAccount.getUrl(),
                                    userItem.getPrivilegeId() == 1));
        }
    }

    /**
     * Uses the same throttle, then builds the credit card detail screen by hand: the uuid and,
     * when the user item exists, whether privilegeId equals 1 go into the argument bundle under
     * fixed string keys.
     */
    private void fragmentJump(@NonNull final UserCreditCard userCreditCard) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - itemLastClickTime < 1000) {
            return;
        }
        itemLastClickTime = SystemClock.elapsedRealtime();

        if (!userCreditCard.getUserItem().isRevoked()) {
            ViewUtil.hideKeyboard(context);
            final CreditCardDetailFragment creditCardDetailFragment = new CreditCardDetailFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("co.valrifen.android.credit_card_details_uuid",
                    userCreditCard.getUserItem().getUuid());
            final UserItem userItem = userCreditCard.getUserItem();
            if (userItem != null) {
                arguments.putBoolean("co.valrifen.android.credit_card_details_sharing_allowed",
                        userItem.getPrivilegeId() == 1);
            }
            creditCardDetailFragment.setArguments(arguments);
            ViewUtil.switchContent(context, R.id.main_content, creditCardDetailFragment);
        }
    }
}
