/*
 * On confirming the delete dialog, hides the video area, shows the image grid again, deletes the
 * recorded video file and sets videoPath to an empty string.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.hx.create.SweetAlert.SweetAlertDialog;

import java.io.File;

class VideoDeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final AddDynamicActivity activity;

    VideoDeleteConfirmListener(AddDynamicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(SweetAlertDialog sDialog) {
        activity.mVideoLayout.setVisibility(View.GONE);
        activity.mImageGrid.setVisibility(View.VISIBLE);
        new File(activity.videoPath).delete();
        activity.videoPath = "";
        sDialog.dismiss();
    }
}
