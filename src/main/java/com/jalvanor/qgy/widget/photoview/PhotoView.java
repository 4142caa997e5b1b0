/*
 * Displays one photo and passes all gestures to a PhotoViewAttacher. Every picture change refits
 * it through attacher.update, so a new photo never inherits the previous photo's zoom or pan.
 */
package com.jalvanor.qgy.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for one photo of a full-screen pager, with PhotoViewAttacher's zoom and tap gestures.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches this view to matrix scaling and takes over its touch listener, so
        // any later setOnTouchListener would disconnect the gestures.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /** Every new picture starts fitted at 1x. ImageView sets its first picture before the attacher exists. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // This method and setImageDrawable both need the null check, since either can run from
        // ImageView's constructor before this field is set.
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }
}
