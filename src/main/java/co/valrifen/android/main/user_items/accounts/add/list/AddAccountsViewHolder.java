/*
 * Draws one add-account row: a title, a URL and a circular icon fetched through MykiImageLoader,
 * on a card whose colours follow the icon. bind first paints default colours, starts the icon
 * download and then sets the text. When the bitmap arrives, Palette picks its dominant colour for
 * the card tint. The text then switches to white or black shades depending on whether that colour
 * is dark. ButterKnife fills in the four views in the constructor.
 */
package co.valrifen.android.main.user_items.accounts.add.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valrifen.android.R;
import co.valrifen.android.base.model.MykiImageLoader;
import co.valrifen.android.base.utils.StringUtil;
import co.valrifen.android.base.utils.ViewUtil;
import co.valrifen.android.main.user_items.accounts.add.AddAccountItem;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import de.hdodenhof.circleimageview.CircleImageView;

class AddAccountsViewHolder extends RecyclerView.ViewHolder {

  @Nullable
  @BindView(R.id.add_account_item_view)
  CardView cardView;

  @Nullable
  @BindView(R.id.add_account_item_image_view)
  CircleImageView iconView;

  @Nullable
  @BindView(R.id.add_account_item_title_text_view)
  TextView titleView;

  @Nullable
  @BindView(R.id.add_account_item_url_text_view)
  TextView urlView;

  /**
   * Used only to resolve colour resources.
   */
  @NonNull private final Context context;

  @NonNull private final MykiImageLoader imageLoader;

  AddAccountsViewHolder(
      @NonNull final View view, @NonNull final MykiImageLoader imageLoader,
      @NonNull final Context context) {
    super(view);
    this.imageLoader = imageLoader;
    this.context = context;
    ButterKnife.bind(this, view);
  }

  void bind(@NonNull final AddAccountItem addAccountItem) {
    // The icon address is a fixed image-service prefix followed by the item's URL after
    // StringUtil.cleanUrl.
    String imageUrl =
        "https://devices.example/image/item/1/" + StringUtil.cleanUrl(addAccountItem.url());

    // Default colours are reapplied on every bind, so a recycled holder does not keep the palette
    // colours of its previous item. Rows whose icon yields no bitmap or no dominant swatch keep
    // this look.
    cardView.setBackgroundTintList(
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryOpaque)));
    titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
    urlView.setTextColor(ContextCompat.getColor(context, R.color.snowWhiteTransparent));

    // The super call places the bitmap into iconView first, and the bitmap is then read back from
    // the view's drawable for colour analysis.
    imageLoader.downloadInto(imageUrl, new BitmapImageViewTarget(iconView) {
      @Override
      public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        super.onResourceReady(bitmap, glideAnimation);

        Bitmap enteredBitmap = ViewUtil.drawableToBitmap(iconView.getDrawable());

        // If drawableToBitmap gives null, the default colours set above stay in place.
        if (enteredBitmap != null) {
          // generate with a listener runs the colour analysis asynchronously and calls back with
          // the palette.
          Palette.from(enteredBitmap)
              .generate(palette -> {
                Palette.Swatch swatch = palette.getDominantSwatch();
                if (swatch != null) {
                  cardView.setBackgroundTintList(ColorStateList.valueOf(swatch.getRgb()));

                  // A dark swatch gets a white title and translucent white URL, and a light swatch
                  // gets black and translucent black, so the text stays readable on the tint.
                  if (ViewUtil.isColorDark(swatch.getRgb())) {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    urlView.setTextColor(
                        ContextCompat.getColor(context, R.color.snowWhiteTransparent));
                  } else {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    urlView.setTextColor(
                        ContextCompat.getColor(context, R.color.blackTransparent));
                  }
                }
              });
        }
      }
    });

    // Text is set right after the download starts rather than in the callback, so it shows while
    // the icon is still loading.
    titleView.setText(addAccountItem.title());
    urlView.setText(addAccountItem.url());
  }
}
