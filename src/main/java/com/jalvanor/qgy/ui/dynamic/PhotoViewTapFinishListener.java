/*
 * Closes the image pager when the photo view is tapped; the tap coordinates are ignored, so a tap
 * anywhere on the view finishes the activity.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.jalvanor.qgy.widget.photoview.PhotoViewAttacher;

class PhotoViewTapFinishListener implements PhotoViewAttacher.OnViewTapListener {
    final ViewPagerActivity activity;

    PhotoViewTapFinishListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float v, float v2) {
        activity.finish();
    }
}
