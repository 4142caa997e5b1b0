/*
 * Implements the three EMCallBack hooks. onProgress is left empty, and onError logs only the
 * description text, not the numeric code.
 */
package com.jalvanor.qgy.ui.news;

import android.util.Log;

import com.hyphenate.EMCallBack;

/**
 * Send callback of the CMD message that tells a replied-to user about the reply; it only logs the
 * outcome under the NewsCommentListActivity tag.
 */
class SendStatusCallback implements EMCallBack {
    final NewsCommentListActivity activity;

    SendStatusCallback(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Neither outcome changes the UI, so the user never sees a failed notice.
        Log.d("NewsCommentListActivity", "message Success");
    }

    @Override
    public void onError(int i, String s) {
        Log.d("NewsCommentListActivity", "message Error:" + s);
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
