/*
 * Shows one Base64-encoded image in a row and, when the delete icon is clicked, posts a
 * DeleteImageEvent carrying that row's RealmString on the shared EventBus. The constructor binds
 * the views through ButterKnife, which bind needs because it uses both image views. The holder
 * changes no list itself, and whatever subscribes to DeleteImageEvent on the bus handles the
 * removal.
 */
package co.valrifen.android.main.user_items.idcards.add.listimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.database.entities.RealmString;
import co.valrifen.android.base.events.DeleteImageEvent;
import co.valrifen.android.base.model.MykiImageLoader;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ImagesViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final Context context;
    @NonNull
    private final MykiImageLoader imageLoader;
    @NonNull
    private final EventBus eventBus;
    @Nullable
    @BindView(R.id.picture_iv)
    ImageView iconImageView;
    /**
     * Fixed for the holder's lifetime. It sets only the delete icon's visibility, and the click
     * listener is attached whether or not the icon is shown.
     */
    @NonNull
    private final boolean isEditable;
    @Nullable
    @BindView(R.id.delete_iv)
    ImageView deleteImage;

    ImagesViewHolder(@NonNull final View itemView, @NonNull final Context context, @NonNull final
    MykiImageLoader imageLoader, @NonNull final EventBus eventBus, @NonNull final boolean
    isEditable) {
        super(itemView);
        this.context = context;
        this.imageLoader = imageLoader;
        this.eventBus = eventBus;
        this.isEditable = isEditable;
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull RealmString realmString) {
        Log.d("testImages", "realmString : " + realmString);
        // This is reset on every bind because a holder is reused for different positions.
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        // The stored value is Base64 text of the image bytes, and flag 0 is Base64.DEFAULT.
        final byte[] decodedByte = Base64.decode(realmString.getValue(), 0);
        final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        iconImageView.setImageBitmap(bitmap);
        if (isEditable) {
            deleteImage.setVisibility(View.VISIBLE);
        } else {
            deleteImage.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the previous listener, so a click always reports the RealmString
        // bound now, not one left from an earlier position.
        deleteImage.setOnClickListener(view -> {
            final DeleteImageEvent event = DeleteImageEvent.builder()
                    .image(realmString)
                    .build();
            Timber.d("---> Event %s", event.toString());
            eventBus.post(event);
        });
    }
}
