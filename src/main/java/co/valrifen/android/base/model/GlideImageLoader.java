/*
 * Loads images into views, or into a returned bitmap, through Glide. Each overload builds one
 * Glide request from the context kept at construction. The overloads differ only in what they add:
 * a placeholder and error drawable, an ObjectKey signature from an image uuid, or bitmap decoding
 * for a custom target. Only downloadBitmap hands a result back to its caller rather than to a
 * view.
 */
package co.valrifen.android.base.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;

import timber.log.Timber;

/**
 * The image loader the app module provides: Glide does the downloading and caching. An image uuid
 * is the cache key, so a changed image under the same URL is fetched again.
 */
public class GlideImageLoader implements MykiImageLoader {

  private final Context context;

  public GlideImageLoader(@NonNull Context context) {
    this.context = context;
  }

  @Override
  public void downloadInto(@NonNull String imageUrl, @NonNull ImageView target) {
    Glide.with(context).load(imageUrl).into(target);
  }

  @Override
  public void downloadInto(@NonNull String imageUrl, @NonNull ImageView target,
      @NonNull String imageUuid) {
    // The uuid becomes part of the cache key beside the URL, so with the same URL, a request under
    // uuid "b" misses an entry cached under uuid "a" and fetches again.
    Glide.with(context).load(imageUrl)
        .apply(RequestOptions.signatureOf(new ObjectKey(imageUuid)))
        .into(target);
  }

  @Override
  public void downloadInto(@DrawableRes int placeholderRes, @NonNull ImageView target) {
    Glide.with(context).load(placeholderRes).into(target);
  }

  @Override
  public void downloadInto(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      @NonNull ImageView target) {
    // The same drawable shows while loading and stays in place if the load fails.
    Glide.with(context).load(imageUrl)
        .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes))
        .into(target);
  }

  @Override
  public void downloadInto(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      @NonNull ImageView target, @NonNull String imageUuid) {
    Glide.with(context).load(imageUrl)
        .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes)
            .signature(new ObjectKey(imageUuid)))
        .into(target);
  }

  @Override
  public void downloadInto(@NonNull String imageUrl, @NonNull BitmapImageViewTarget target) {
    // asBitmap makes Glide decode to a Bitmap, the type BitmapImageViewTarget takes.
    Glide.with(context).asBitmap().load(imageUrl).into(target);
  }

  /**
   * Blocks the calling thread until the image is there; the placeholder stands in when it fails.
   */
  @NonNull
  @Override
  public Bitmap downloadBitmap(@NonNull String imageUrl, @DrawableRes int placeholderRes,
      int width, int height) {
    try {
      // get waits on the future that submit returns, so this call blocks and has to run off the
      // main thread.
      return Glide.with(context).asBitmap().load(imageUrl).submit(width, height).get();
    } catch (Exception e) {
      Timber.w(e, "downloadBitmap %s", imageUrl);
      // Any failure, including an interrupted wait, is logged, and the placeholder is decoded at
      // its own size rather than width by height.
      return BitmapFactory.decodeResource(context.getResources(), placeholderRes);
    }
  }
}
