/*
 * Row holder for one share: bind chooses the person to show, loads their avatar by user id, fills
 * in the name and formatted phone number, shows the pending label according to status, and wires
 * up the revoke button. A click is debounced to at most one per second and posts a
 * RevokeSharingEvent on the event bus carrying the share and its item's uuid, for whichever
 * subscriber handles revoking.
 */
package co.valrifen.android.main.user_items.accounts.detail.sharing;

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
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.events.RevokeSharingEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class ADSharingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ad_sharing_item_image_view)
    @Nullable
    CircleImageView iconView;
    @BindView(R.id.ad_sharing_item_name_text_view)
    @Nullable
    TextView nameView;
    @BindView(R.id.ad_sharing_item_phone_number_text_view)
    @Nullable
    TextView phoneNumberView;
    @BindView(R.id.ad_sharing_item_pending_text_view)
    @Nullable
    TextView pendingView;
    @BindView(R.id.ad_sharing_item_revoke_btn)
    @Nullable
    Button revokeButton;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;
    /**
     * Elapsed-realtime time of the last accepted revoke click; it is kept per holder, so it
     * carries over across every share the holder is rebound to.
     */
    private long lastClickTime = 0;

    ADSharingViewHolder(@NonNull final View view,
            @NonNull final MykiImageLoader imageLoader,
            @NonNull final EventBus eventBus) {
        super(view);
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        ButterKnife.bind(this, view);
    }

    void bind(@NonNull final Share share) {
        final String firstName;
        final String lastName;
        final String phoneNumber;
        final int id;
        // When the share has no recipient, every shown field comes from the sender; otherwise
        // every field comes from the recipient.
        if(share.getRecipient() == null) {
            id = share.getSender().getId();
            firstName = share.getSender().getFirstName();
            lastName = share.getSender().getLastName();
            phoneNumber = share.getSender().getPhoneNumber();
        } else {
            id = share.getRecipient().getId();
            firstName = share.getRecipient().getFirstName();
            lastName = share.getRecipient().getLastName();
            phoneNumber = share.getRecipient().getPhoneNumber();
        }

        // The avatar address is built from the chosen user's numeric id.
        imageLoader.downloadInto("https://devices.vendor.example/image/user/android/" + id,
                iconView);

        nameView.setText(StringUtil.formatName(firstName, lastName));
        phoneNumberView.setText(StringUtil.formatNumber(phoneNumber));

        // status -1 marks a share that is still pending
        pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind, so it always refers to the share last bound to
        // this row.
        revokeButton.setOnClickListener(view -> {
            // For example, clicks at 5000 ms and 5600 ms are 600 ms apart, under 1000, so the
            // second is dropped; a click at 6100 ms is accepted because lastClickTime still holds
            // 5000.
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
