package com.jalvanor.qgy.service.api;

import com.a.a.a.o;
import com.a.a.a.x;
import com.a.a.w;

/**
 * Mirror of ImageLoadListener with an x target. A missing container or bitmap sets defaultResId as
 * the background, and an error sets errorResId.
 */
class ViewLoadListener implements o.d_2 {

    final ImageLoader2 owner;
    final x imageView;
    final int errorResId;
    final int defaultResId;

    ViewLoadListener(ImageLoader2 owner, x imageView, int errorResId, int defaultResId) {
        this.owner = owner;
        this.imageView = imageView;
        this.errorResId = errorResId;
        this.defaultResId = defaultResId;
    }

    @Override
    public void onErrorResponse(w error) {
        imageView.setBackgroundResource(errorResId);
    }

    @Override
    public void a(o.c_2 c, boolean b) {
        if (c == null || c.getBitmap() == null) {
            imageView.setBackgroundResource(defaultResId);
        } else {
            imageView.setImageBitmap(c.getBitmap());
        }
    }
}
