/*
 * Shows and hides a pager page's progress bar around an image load, using the image view's tag as
 * a loaded flag.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PagerImageLoadingListener implements ImageLoadingListener {
    final ViewPagerActivity activity;
    final View imageView;
    final ProgressBar progressBar;

    PagerImageLoadingListener(ViewPagerActivity activity, View imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The tag must already hold a Boolean, since a null tag throws on unboxing; while it is
        // false the bar is shown, so a page loaded once reloads without it.
        if(!(Boolean) imageView.getTag()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
        // Only a completed load sets the flag; failure or cancel just hides the bar, so a later
        // try shows it again.
        imageView.setTag(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}
