/*
 * Handler callback that passes the string stored under "video" in the message's data bundle to
 * playVideo.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

class MyShowVideoCallback implements Handler.Callback {
    final MyShowActivity activity;

    MyShowVideoCallback(MyShowActivity myShowActivity) {
        activity = myShowActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // getData creates an empty Bundle when none was set, so a missing entry passes null to
        // playVideo.
        activity.playVideo(message.getData().getString("video"));
        return false;
    }
}
