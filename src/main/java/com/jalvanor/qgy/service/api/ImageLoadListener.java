/*
 * Applies one Volley image result to a plain ImageView. A bitmap becomes the image, while an error
 * or an empty result only sets a background resource, which leaves any image already shown in
 * place.
 */
package com.jalvanor.qgy.service.api;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.VolleyError;

class ImageLoadListener implements ImageLoader.ImageListener {

    final ImageLoader2 owner;
    final ImageView imageView;
    final int errorResId;
    final int defaultResId;

    ImageLoadListener(ImageLoader2 owner, ImageView imageView, int errorResId, int defaultResId) {
        this.owner = owner;
        this.imageView = imageView;
        this.errorResId = errorResId;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        imageView.setBackgroundResource(errorResId);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer c, boolean b) {
        // Volley may report a response before the bitmap is ready, and that case shows
        // defaultResId.
        if (c == null || c.getBitmap() == null) {
            imageView.setBackgroundResource(defaultResId);
        } else {
            imageView.setImageBitmap(c.getBitmap());
        }
    }
}
