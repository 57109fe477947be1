/*
 * Fills one row of the sharing list from a Share: the recipient's picture fetched by user id,
 * formatted name and phone number, plus a pending label driven by the share's status. Views are
 * bound once in the constructor and reused on every bind.
 */
package co.valrifen.android.main.user_items.twofa.detail.sharing;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One person a 2FA item is shared with: picture, name, phone number and whether the share waits
 * for their answer.
 */
public class TwofaSharingViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.twofa_sharing_item_image_view)
    CircleImageView iconView;

    @Nullable
    @BindView(R.id.twofa_sharing_item_name_text_view)
    TextView nameView;

    @Nullable
    @BindView(R.id.twofa_sharing_item_phone_number_text_view)
    TextView phoneNumberView;

    @Nullable
    @BindView(R.id.twofa_sharing_item_pending_text_view)
    TextView pendingView;

    @NonNull
    private final MykiImageLoader imageLoader;

    TwofaSharingViewHolder(@NonNull final View itemView, @NonNull final MykiImageLoader imageLoader) {
        // The loader is stored before binding the views; bind needs both.
        super(itemView);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, itemView);
    }

    void bind(@NonNull final Share share) {
        final User recipient = share.getRecipient();
        // With no recipient only the pending label below is updated; picture, name and phone keep
        // whatever the recycled view held before.
        if (recipient != null) {
            // The address ends with the recipient's id, so rows for the same person request the
            // same image.
            imageLoader.downloadInto(
                "https://devices.example/image/user/android/" + recipient.getId(), iconView);
            nameView.setText(StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()));
            phoneNumberView.setText(recipient.getPhoneNumber());
        }
        // Status -1 is a share the recipient has not answered yet.
        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);
    }
}
