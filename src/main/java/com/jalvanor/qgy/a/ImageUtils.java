/*
 * Static helpers with no state of their own; each works only on its arguments, plus the
 * ImageLoader singleton in createImageView. That singleton must be initialised first, which
 * MyApplication does at start.
 */
package com.jalvanor.qgy.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers: banner page views, scaling for SizedBitmapDisplayer, and bytes for share
 * thumbnails.
 */
public class ImageUtils {

    /**
     * A banner page: an ImageView that fills its page and loads the URL through the shared image
     * loader.
     */
    public static ImageView createImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Loading is asynchronous: the view is returned before the image arrives.
        ImageLoader.getInstance().displayImage(url, imageView);
        return imageView;
    }

    /**
     * The bitmap scaled to width x height. When either is 0 or less the bitmap is returned as it
     * is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        // Filtering is on, so the scaled pixels are smoothed.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap as PNG bytes. With needRecycle the bitmap is recycled afterwards and must not be
     * used again.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress, so the bytes are already in output.
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
