/*
 * Shows one share row in the card's sharing list. bind fills in the recipient's picture, name and
 * phone, toggles the pending label from the share's status, and sets a revoke handler that posts a
 * RevokeSharingEvent on the injected EventBus. The constructor binds the row's views with
 * ButterKnife, so they are set before bind runs. Clicks are debounced per holder through
 * lastClickTime.
 */
package co.valrifen.android.main.user_items.credit_cards.detail.sharing;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.Share;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * A person the card is shared with; its revoke button asks the detail screen to end the share.
 */
class CDSharingViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.ad_sharing_item_image_view)
    CircleImageView iconView;
    @Nullable
    @BindView(R.id.ad_sharing_item_name_text_view)
    TextView nameView;
    @Nullable
    @BindView(R.id.ad_sharing_item_phone_number_text_view)
    TextView phoneNumberView;
    @Nullable
    @BindView(R.id.ad_sharing_item_pending_text_view)
    TextView pendingView;
    @Nullable
    @BindView(R.id.ad_sharing_item_revoke_btn)
    Button revokeButton;

    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;
    /**
     * The time of the last accepted revoke click, in elapsedRealtime milliseconds. It starts at
     * zero, which lets the first click through, and it is kept across rebinds of this holder.
     */
    private long lastClickTime = 0;

    CDSharingViewHolder(@NonNull final View itemView, @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        ButterKnife.bind(this, itemView);
    }

    void bind(@NonNull final Share share) {
        final User recipient = share.getRecipient();
        // With no recipient, the picture, name and phone are left untouched.
        if (recipient != null) {
            // The image address ends with the recipient's id.
            imageLoader.downloadInto(
                    "https://devices.example/image/user/android/" + recipient.getId(), iconView);
            nameView.setText(StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()));
            phoneNumberView.setText(recipient.getPhoneNumber());
        }
        // Status -1 is a share the recipient has not taken yet.
        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);

        // setOnClickListener replaces the handler from the previous bind, so the lambda always
        // acts on the share bound last.
        revokeButton.setOnClickListener(view -> {
            // Clicks within one second of the last accepted one are dropped. For example, if a
            // click is accepted at 5000 ms, a tap at 5600 is ignored and one at 6100 posts.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            final RevokeSharingEvent event = RevokeSharingEvent.builder()
                    .shareId(0)
                    .uuid(share.getItem().getUuid())
                    .share(share)
                    .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }
}
