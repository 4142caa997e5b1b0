/*
 * Image-load progress listener for the pager screen whose update callback is empty, so no
 * byte-level progress is shown.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PagerImageProgressAltListener implements ImageLoadingProgressListener {
    final ViewPagerActivity activity;

    PagerImageProgressAltListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
