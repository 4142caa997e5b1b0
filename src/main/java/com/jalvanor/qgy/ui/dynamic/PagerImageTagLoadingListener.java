/*
 * Toggles a pager page's progress bar during an image load, with the image view's tag acting as a
 * has-loaded flag.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PagerImageTagLoadingListener implements ImageLoadingListener {
    final ViewPagerActivity activity;
    final View imageView;
    final ProgressBar progressBar;

    PagerImageTagLoadingListener(ViewPagerActivity activity, View imageView, ProgressBar progressBar) {
        this.activity = activity;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Unboxing needs a Boolean tag set beforehand, or a null tag throws; the bar appears only
        // while the flag is false, so reloading a page already shown stays quiet.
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
        // The flag is set on completion alone; failed or cancelled loads only hide the bar,
        // leaving the flag false so the next try shows it.
        imageView.setTag(true);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        progressBar.setVisibility(View.GONE);
    }
}
