/*
 * Fills the rows of the sharing dialog from a list of UserItem. Each item's details are looked up
 * in the UI Realm by its uuid, first as an account, then as a credit card, then as an ID card. The
 * list passed to setData is kept as is, so when a row's remove button deletes an item, it is gone
 * from the caller's list too. The adapter then notifies the RecyclerView and posts a
 * SharingDialogItemEvent with that uuid. In revoke mode each row also shows whether the share to
 * user index is pending.
 */
package co.valrifen.android.main.sharing_center.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserCreditCard;
import co.valrifen.android.base.database.entities.UserIdCard;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.CardUtil;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.sharing_center.events.SharingDialogItemEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The items of the sharing dialog: accounts, cards and ID cards shared between this user and the
 * user with id index. Each row can be taken out of the dialog; the list given to setData is the
 * one the dialog acts on, so a row taken out is left alone.
 */
public class SharingDialogAdapter extends RecyclerView.Adapter<SharingDialogAdapter.ItemViewHolder> {

    @NonNull private final LayoutInflater layoutInflater;
    @NonNull private final Context context;
    @NonNull private final MykiImageLoader imageLoader;
    @NonNull private final EventBus eventBus;
    /**
     * Queried during every bind, so it has to belong to the thread that binds the rows.
     */
    @NonNull private final Realm realmUi;
    /** The other user's id. */
    private final int index;
    /** Revoking items this user shares; otherwise removing items shared with this user. */
    private final boolean revoke;
    /**
     * Empty until setData is called, so getItemCount returns 0 and no rows show before that.
     */
    @NonNull private List<UserItem> data = new ArrayList<>();

    public SharingDialogAdapter(@NonNull final LayoutInflater layoutInflater,
            @NonNull final Context context, @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus, @NonNull final Realm realmUi, final int index,
            final boolean revoke) {
        this.layoutInflater = layoutInflater;
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        this.realmUi = realmUi;
        this.index = index;
        this.revoke = revoke;
    }

    /** Keeps the list itself: rows taken out are removed from it. */
    public void setData(@NonNull final List<UserItem> userItems) {
        // Kept by reference: removals made in the click handler change this same list.
        data = userItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ItemViewHolder(layoutInflater.inflate(R.layout.sharing_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        final UserItem userItem = data.get(position);
        final String uuid = userItem.getUuid();
        final String nickname = userItem.getNickname();

        // Each query runs only if the ones before found nothing, so at most one of the three is
        // non-null. An account match skips both card queries, and a credit card match skips the ID
        // card query.
        final UserAccount userAccount = realmUi.where(UserAccount.class)
                .equalTo("userItem.uuid", uuid).findFirst();
        final UserCreditCard userCreditCard = userAccount != null ? null
                : realmUi.where(UserCreditCard.class).equalTo("userItem.uuid", uuid).findFirst();
        final UserIdCard userIdCard = userAccount != null || userCreditCard != null ? null
                : realmUi.where(UserIdCard.class).equalTo("userItem.uuid", uuid).findFirst();

        if (userAccount != null) {
            // A non-empty nickname wins over the item's own name, which is capitalized for
            // display; the other two types follow the same rule.
            holder.nameView.setText(StringUtil.isNotNullOrEmpty(nickname) ? nickname
                    : StringUtils.capitalize(userAccount.getAccountName()));
            holder.detailView.setText(userAccount.getUsername());
            // The account's url is cleaned and appended to a fixed image path to load its icon.
            imageLoader.downloadInto("https://devices.app.example/image/item/1/"
                    + StringUtil.cleanUrl(userAccount.getUrl()), holder.imageView);
        } else if (userCreditCard != null) {
            holder.nameView.setText(StringUtil.isNotNullOrEmpty(nickname) ? nickname
                    : StringUtils.capitalize(userCreditCard.getNameOnCard()));
            holder.detailView.setText(CardUtil.getLast4Digits(userCreditCard.getCardNumber()));
            // mutate gives this row its own drawable state, so tinting it with the card type's
            // color leaves other uses of ic_blank_card unchanged.
            holder.imageView.setImageDrawable(ViewUtil.tintMyDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_blank_card).mutate(),
                    ContextCompat.getColor(context, CardUtil.getCardColor(
                            CardUtil.getCardType(userCreditCard.getCardNumber())))));
        } else if (userIdCard != null) {
            holder.nameView.setText(StringUtil.isNotNullOrEmpty(nickname) ? nickname
                    : StringUtils.capitalize(userIdCard.getIdType()));
            holder.detailView.setText(userIdCard.getIdName());
            // The flag name comes from the stored ID image if there is one, otherwise from the
            // country code of the ID's country.
            final String flag = StringUtil.isNullOrEmpty(userIdCard.getIdImage())
                    ? StringUtil.getCountryCode(userIdCard.getIdCountry()) : userIdCard.getIdImage();
            final int flagResId = ViewUtil.getFlagResId(context, flag);
            // 0 means no flag resource matched; the image view is then left as it is.
            if (flagResId != 0) {
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, flagResId));
            }
        } else {
            // No account, card or ID card holds this uuid: log it and show only the nickname with
            // an empty detail line.
            Timber.w("Shared item %s has no details", uuid);
            holder.nameView.setText(nickname);
            holder.detailView.setText("");
        }

        // A share to this user that he has not accepted yet.
        boolean pending = false;
        // Only in revoke mode, the first share whose recipient has id index decides, and status -1
        // marks it pending. Example: shares to recipients 7 (status 1) and 12 (status -1) with
        // index 12 give true; with index 9 nothing matches and pending stays false.
        if (revoke && userItem.getShares() != null) {
            for (final Share share : userItem.getShares()) {
                if (share.getRecipient() != null && share.getRecipient().getId() == index) {
                    pending = share.getStatus() == -1;
                    break;
                }
            }
        }
        holder.pendingView.setVisibility(pending ? View.VISIBLE : View.GONE);

        // Set on each bind, replacing the listener left from the item this holder showed before.
        holder.removeButton.setOnClickListener(v -> {
            // Read at click time, not taken from onBindViewHolder, because earlier removals shift
            // the rows below them.
            final int current = holder.getAdapterPosition();
            // Ignores a click on a row that has no adapter position or whose index is already past
            // the end of the list.
            if (current == RecyclerView.NO_POSITION || current >= data.size()) {
                return;
            }
            final UserItem removed = data.remove(current);
            // Animates only this row out; the rows after it move up by one.
            notifyItemRemoved(current);
            final SharingDialogItemEvent event = SharingDialogItemEvent.builder()
                    .uuid(removed.getUuid())
                    .build();
            Timber.d("---> Event %s", event.toString());
            // Tells subscribers which uuid was taken out of the dialog.
            eventBus.post(event);
        });
    }

    /**
     * Finds the row's views once, when the row is created, so binding only sets their content.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @NonNull final ImageView imageView;
        @NonNull final TextView nameView;
        @NonNull final TextView detailView;
        @NonNull final TextView pendingView;
        @NonNull final View removeButton;

        ItemViewHolder(@NonNull final View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sharing_dialog_item_image_view);
            nameView = itemView.findViewById(R.id.sharing_dialog_item_name_text_view);
            detailView = itemView.findViewById(R.id.sharing_dialog_item_detail_text_view);
            pendingView = itemView.findViewById(R.id.sharing_dialog_item_pending_text_view);
            removeButton = itemView.findViewById(R.id.sharing_dialog_item_remove_btn);
        }
    }
}
