/*
 * Flattens the user's drawn annotations onto the displayed picture and saves the result as a
 * temporary JPEG in the cache directory. It returns a new GalleryImage that points at that file,
 * keeps the original's metadata and is flagged as annotated. The ImageLoader supplies the base
 * bitmap from the view, and the view supplies the annotation layer and is cleared once that layer
 * has been drawn.
 */
package com.renriro.input.gallery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.renriro.composer.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageCompositor {

    private static final String TAG = "Intercom";

    private final File cacheDir;
    private final ImageLoader imageLoader;

    ImageCompositor(final File cacheDir, final ImageLoader imageLoader) {
        this.cacheDir = cacheDir;
        this.imageLoader = imageLoader;
    }

    GalleryImage compositeAnnotationsOntoImage(final AnnotatedImageView target,
            GalleryImage image) {
        final Bitmap annotation = target.getAnnotationsBitmap();
        final Bitmap toCombineWith = imageLoader.getBitmapFromView(target);
        // With no base bitmap or no drawn paths there is nothing to merge, so the caller gets the
        // original image back unchanged.
        if (toCombineWith == null || target.getPathCount() == 0) {
            return image;
        }
        // The copy is made mutable because a Canvas can only draw into a mutable bitmap.
        final Bitmap result = toCombineWith.copy(toCombineWith.getConfig(), true);

        final Canvas canvas = new Canvas(result);
        final Rect rect = rectForBitmap(annotation);
        final Rect rect2 = rectForBitmap(toCombineWith);
        // The annotation layer's full area is stretched onto the base bitmap's full area, so
        // 500x500 annotations drawn over a 1000x1000 base come out twice as large.
        canvas.drawBitmap(annotation, rect, rect2, null);
        target.clear();

        FileOutputStream fos = null;

        try {
            // The timestamp keeps names apart when the same picture is annotated more than once.
            final String id = image.getFileName() + "_anno_" + System.currentTimeMillis();
            final File temporaryFile = File.createTempFile(id, ".jpg", cacheDir);

            fos = new FileOutputStream(temporaryFile);

            result.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // Width, height and file size are taken from the original image, not measured from the
            // new JPEG.
            image = new GalleryImage.Builder().withAttribution(image.getAttribution())
                    .withImageWidth(image.getImageWidth())
                    .withImageHeight(image.getImageHeight())
                    .withFileSize(image.getFileSize())
                    .withMimeType(image.getMimeType())
                    .withPath(temporaryFile.getAbsolutePath())
                    .withFileName(id)
                    .withPreviewPath(image.getPreviewPath())
                    .withIsAnnotated(true)
                    .build();
        } catch (IOException e) {
            // On failure the original image is returned.
            Log.e(TAG, "Couldn't composite images: " + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "Couldn't close stream: " + e.getMessage());
                }
            }
        }
        return image;
    }

    private static Rect rectForBitmap(final Bitmap bitmap) {
        return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
