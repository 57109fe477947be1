/*
 * Fills one picker row from a UserAccount: bind sets the title and the user name and starts an
 * icon download into the round image. ButterKnife sets the three view fields in the constructor,
 * so bind works only after construction has run.
 */
package co.valrifen.android.main.user_items.twofa.add.linkaccount.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.UserAccount;
import co.valrifen.android.base.database.entities.UserItem;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One account of the link picker: its icon, nickname and user name.
 */
public class LinkAccountViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.link_account_item_image_view)
    CircleImageView iconImageView;

    @Nullable
    @BindView(R.id.link_account_item_title_text_view)
    TextView titleTextView;

    @Nullable
    @BindView(R.id.link_account_item_username_text_view)
    TextView usernameTextView;

    @NonNull
    private final Context context;

    @NonNull
    private final MykiImageLoader imageLoader;

    LinkAccountViewHolder(@NonNull final View itemView,
                          @NonNull final Context context,
                          @NonNull final MykiImageLoader imageLoader) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        // Binds the holder's @BindView fields; since all three lookups are optional, an id missing
        // from the row layout leaves its field null.
        ButterKnife.bind(this, itemView);
    }

    void bind(@NonNull final UserAccount account) {
        final UserItem userItem = account.getUserItem();
        // The title prefers a non-empty item nickname; when there is no item or the nickname is
        // empty, it shows the account name.
        titleTextView.setText(userItem != null && StringUtil.isNotNullOrEmpty(userItem.getNickname())
            ? userItem.getNickname() : account.getAccountName());
        usernameTextView.setText(account.getUsername());
        // The icon address ends with the account url after StringUtil.cleanUrl, and
        // R.drawable.ic_twofa is passed to the loader along with it.
        imageLoader.downloadInto(
            "https://images.example/image/item/1/" + StringUtil.cleanUrl(account.getUrl()),
            R.drawable.ic_twofa, iconImageView);
    }
}
