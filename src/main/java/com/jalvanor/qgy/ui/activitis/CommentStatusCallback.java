/*
 * Implements the Hyphenate EMCallBack for one sent message and writes the result to the debug log.
 * Progress reports are ignored.
 */
package com.jalvanor.qgy.ui.activitis;

import android.util.Log;

import com.hyphenate.EMCallBack;

/**
 * Send callback of the CMD message that tells a replied-to user about the reply; it only logs the
 * outcome under the ActivitiesCommentListActivity tag.
 */
class CommentStatusCallback implements EMCallBack {
    final ActivitiesCommentListActivity activity;

    CommentStatusCallback(ActivitiesCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("ActivitiesCommentListActivity", "message Success");
    }

    @Override
    public void onError(int i, String s) {
        // The error code i is not written, only the text s, which prints as null when it is null.
        Log.d("ActivitiesCommentListActivity", "message Error:" + s);
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
