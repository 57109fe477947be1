/*
 * Binds one recipient row: a photo loaded by user id, the formatted name, the phone number, and a
 * button that flips between an update state and a revoke state. Each click flips the state,
 * restyles the button, and posts an event with the row's share id and the new state to the event
 * bus. The state lives only inside the listener that bind installs. Each call to bind, including a
 * rebind of a recycled row, therefore starts in the update state.
 */
package co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.User;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.main.user_items.accounts.detail.settings.edit_account.events.SharingDialogAccountEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

class UpdateDialogUserViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    @BindView(R.id.ud_user_item_image_view)
    CircleImageView iconView;
    @Nullable
    @BindView(R.id.ud_user_item_name_text_view)
    TextView nameView;
    @Nullable
    @BindView(R.id.ud_user_item_phonenumber_text_view)
    TextView phoneNumberView;
    @Nullable
    @BindView(R.id.ud_user_item_update_btn)
    Button updateButton;
    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;

    UpdateDialogUserViewHolder(@NonNull View itemView,
                                      @NonNull Context context,
                                      @NonNull MykiImageLoader imageLoader,
                                      @NonNull EventBus eventBus) {
        super(itemView);

        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;

        // Views are looked up once per holder, so every later bind reuses them without searching
        // the row again.
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull final User user,
                     final int shareId,
                     @ColorInt final int backgroundColor) {
        // The colour comes from the adapter, which alternates it by row position.
        itemView.setBackgroundColor(backgroundColor);

        // The photo address is a fixed prefix followed by the user's id.
        imageLoader.downloadInto("https://devices.passvault.example/image/user/android/" + user.getId(), iconView);
        nameView.setText(StringUtil.formatName(user.getFirstName(), user.getLastName()));
        phoneNumberView.setText(user.getPhoneNumber());

        // Toggles between update and revoke on each click
        final boolean[] updated = new boolean[1];
        updated[0] = true;
        updateButton.setText(context.getString(R.string.update));
        updateButton.setOnClickListener(v -> {
            // Trace: the first click sees true, sets it to false, shows revoke with a red tint and
            // posts update=false. The second click restores update with the accent tint and posts
            // update=true.
            if (updated[0]) {
                updated[0] = false;
                updateButton.setText(context.getString(R.string.revoke));
                updateButton.setBackgroundTintList(
                        ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.red)));
            } else {
                updated[0] = true;
                updateButton.setText(context.getString(R.string.update));
                updateButton.setBackgroundTintList(
                        ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorAccent)));
            }

            // The event is built after the flip, so it reports the state the button now shows.
            final SharingDialogAccountEvent event = SharingDialogAccountEvent.builder()
                    .shareId(shareId)
                    .update(updated[0])
                    .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }
}
