/*
 * Handler callback that reads the "video" string from the message's data bundle and passes it to
 * the detail activity's playVideo; returning false leaves the message unconsumed.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class VideoPlayHandlerCallback implements Handler.Callback {
    final DynamicDetailActivity activity;

    VideoPlayHandlerCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message message) {
        Bundle bundle = message.getData();
        activity.playVideo(bundle.getString("video"));
        return false;
    }
}
