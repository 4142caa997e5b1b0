/*
 * Plays a video when a message arrives. It reads the address from the "video" entry of the
 * message's bundle and passes it to DynamicFragment.playVideo; a missing entry passes null.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class VideoUrlHandler implements Handler.Callback {
    final DynamicFragment fragment;

    VideoUrlHandler(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String url = bundle.getString("video");
        fragment.playVideo(url);
        return false;
    }
}
