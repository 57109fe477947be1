/*
 * Shows one share row with the recipient's picture, formatted name, phone number and a pending
 * label, and turns taps on the revoke button into a RevokeSharingEvent on the event bus. One
 * holder is reused for many shares. Each bind sets the texts and a new click listener, while the
 * click time used for debouncing stays with the holder.
 */
package co.valrifen.android.main.user_items.idcards.detail.sharing;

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

public class IdCardSharingViewHolder extends RecyclerView.ViewHolder {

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
   * Elapsed realtime of the last accepted revoke tap; starting at zero lets the first tap through.
   */
  private long lastClickTime = 0;

  IdCardSharingViewHolder(@NonNull View itemView, @NonNull final MykiImageLoader imageLoader,
      @NonNull final EventBus eventBus) {
    super(itemView);
    this.imageLoader = imageLoader;
    this.eventBus = eventBus;

    ButterKnife.bind(this, itemView);
  }

  void bind(@NonNull final Share share) {

    final User recipient = share.getRecipient();
    // Without a recipient, the image, name and phone views are left as they were.
    if (recipient != null) {
      final String imageUrl = "https://devices.example/image/user/android/" + recipient.getId();

      imageLoader.downloadInto(imageUrl, iconView);
      nameView.setText(StringUtil.formatName(recipient.getFirstName(), recipient.getLastName()));
      phoneNumberView.setText(recipient.getPhoneNumber());
    }
    // The label is visible only when the status is -1 and hidden for every other status.
    pendingView.setVisibility(share.getStatus() == -1 ? View.VISIBLE : View.GONE);

    revokeButton.setOnClickListener(view -> {

      // Taps within one second of the last accepted tap are dropped. For example, after a tap
      // accepted at 5000 ms, a tap at 5600 ms is ignored (600 < 1000) and one at 6100 ms passes.
      if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { //debouncing
        return;
      }

      // Updated only for accepted taps, so a burst of quick taps cannot keep pushing the window
      // forward.
      lastClickTime = SystemClock.elapsedRealtime();

      final RevokeSharingEvent revokeSharingEvent = RevokeSharingEvent
          .builder()
          .shareId(0)
          .uuid(share.getItem().getUuid())
          .share(share)
          .build();

      Timber.d("---> Event %s", revokeSharingEvent.toString());

      // The revoke itself is done by whatever subscriber handles this event.
      eventBus.post(revokeSharingEvent);
    });
  }
}
