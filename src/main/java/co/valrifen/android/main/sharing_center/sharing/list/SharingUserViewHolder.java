/*
 * Fills a parent row of the sharing list with one user's picture, formatted name and phone number,
 * and posts a SharingUserEvent for that user when the revoke-all or remove-all button is tapped.
 * The button label and the sharingWith flag come from the adapter, and the event carries the whole
 * User object rather than an item uuid. Button taps are throttled per holder through
 * lastClickTime.
 */
package co.valrifen.android.main.sharing_center.sharing.list;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.sharing_center.events.SharingUserEvent;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class SharingUserViewHolder extends ParentViewHolder {

    @Nullable
    @BindView(R.id.sc_user_item_image_view) CircleImageView iconView;
    @Nullable
    @BindView(R.id.sc_user_item_name_text_view) TextView nameView;
    @Nullable
    @BindView(R.id.sc_user_item_phone_number_text_view) TextView phoneNumberView;
    @Nullable
    @BindView(R.id.sc_user_item_revoke_btn) Button revokeAllButton;

    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;

    /**
     * Elapsed-realtime time of the last accepted tap on this row's button; it is kept when the
     * recycled holder is bound to another user.
     */
    private long lastClickTime = 0;

    SharingUserViewHolder(@NonNull final View itemView,
            @NonNull final MykiImageLoader imageLoader, @NonNull final EventBus eventBus) {
        super(itemView);
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull final User user, @NonNull final String removeRevokeValue, final boolean sharingWith) {
        // The picture address is the fixed prefix followed by the user's id.
        final String imageUrl = "https://devices.app.example/image/user/android/" + user.getId();
        imageLoader.downloadInto(imageUrl, iconView);

        nameView.setText(StringUtil.formatName(user.getFirstName(), user.getLastName()));
        phoneNumberView.setText(StringUtil.formatNumber(user.getPhoneNumber()));
        revokeAllButton.setText(removeRevokeValue);
        // Drops a tap within 1000 ms of the last accepted one; for example, with a tap accepted at
        // 2000 ms, a tap at 2900 ms is ignored and a tap at 3100 ms is accepted.
        revokeAllButton.setOnClickListener(v -> {
            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            final SharingUserEvent event = SharingUserEvent.builder()
                    .user(user)
                    .sharingWith(sharingWith)
                    .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }
}
