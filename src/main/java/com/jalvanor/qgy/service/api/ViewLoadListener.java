package com.jalvanor.qgy.service.api;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.VolleyError;

/**
 * Mirror of ImageLoadListener with a NetworkImageView target. A missing container or bitmap sets defaultResId as
 * the background, and an error sets errorResId.
 */
class ViewLoadListener implements ImageLoader.ImageListener {

    final ImageLoader2 owner;
    final NetworkImageView imageView;
    final int errorResId;
    final int defaultResId;

    ViewLoadListener(ImageLoader2 owner, NetworkImageView imageView, int errorResId, int defaultResId) {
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
        if (c == null || c.getBitmap() == null) {
            imageView.setBackgroundResource(defaultResId);
        } else {
            imageView.setImageBitmap(c.getBitmap());
        }
    }
}
