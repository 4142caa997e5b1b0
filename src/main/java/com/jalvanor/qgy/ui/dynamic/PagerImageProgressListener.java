/*
 * Image-load progress listener for the pager screen; its update callback has no body, so progress
 * counts are discarded.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PagerImageProgressListener implements ImageLoadingProgressListener {
    final ViewPagerActivity activity;

    PagerImageProgressListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
