package co.valrifen.android.base.model;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading contract. Every URL overload expects a non-null URL, and placeholder overloads
 * take a drawable resource id.
 */
public interface MykiImageLoader {

  /**
   * Loads the image at the URL into the target view.
   */
  void downloadInto(@NonNull String imageUrl, @NonNull ImageView target);

  /**
   * Loads the image at the URL into the target view.
   */
  void downloadInto(@NonNull String imageUrl, @NonNull ImageView target, @NonNull String imageUuid);

  /**
   * Loads the drawable resource into the target view.
   */
  void downloadInto(@DrawableRes int placeholderRes, @NonNull ImageView target);

  /**
   * Loads the image at the URL into the target view with a placeholder.
   */
  void downloadInto(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      @NonNull ImageView target);

  /**
   * Loads the image at the URL into the target view with a placeholder.
   */
  void downloadInto(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      @NonNull ImageView target, @NonNull String imageUuid);

  /**
   * Loads the image at the URL into the target.
   */
  void downloadInto(@NonNull String imageUrl, @NonNull BitmapImageViewTarget target);

  /**
   * Loads the image at the URL with a placeholder to get a {@link Bitmap}.
   */
  @NonNull
  Bitmap downloadBitmap(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      int width, int height);
}
