/*
 * Callback for an EMCallBack operation that only writes a debug log, on success or with the error
 * text on failure; progress updates are ignored.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.util.Log;

import com.hyphenate.EMCallBack;

class ChatMessageLogCallback implements EMCallBack {
    final DynamicDetailActivity activity;

    ChatMessageLogCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.d("DynamicDetailActivity", "message Success");
    }

    @Override
    public void onError(int i, String s) {
        Log.d("DynamicDetailActivity", "message Error:" + s);
    }

    @Override
    public void onProgress(int i, String s) {
    }
}
