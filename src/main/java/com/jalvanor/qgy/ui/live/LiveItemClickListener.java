/*
 * Opens a live room's page when a grid cell is tapped, passing a title string and the room's URL
 * taken from liveRoomList to LiveWebviewActivity in a Bundle.
 */
package com.jalvanor.qgy.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.webview.LiveWebviewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * 查看直播详情
 *
 */

class LiveItemClickListener implements AdapterView.OnItemClickListener {
    final LiveActivity activity;
    LiveItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("title", activity.getString(R.string.zbj));
        // position is used directly as an index into the activity's current list; this matches the
        // grid because LiveResponseListener builds the adapter from that same list object.
        bundle.putString("content", activity.liveRoomList.get(position).getPUrl());
        AppCommonUtils.startActivityWithBundle(activity, bundle, LiveWebviewActivity.class);
    }
}
