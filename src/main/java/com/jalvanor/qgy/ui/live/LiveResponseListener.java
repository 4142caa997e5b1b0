/*
 * Receives the live-list response and applies it to LiveActivity. On success it toggles between
 * the grid and the empty layout, replaces the shared list and sets a new adapter; otherwise it
 * shows the server's message. Every answer, including a network error, ends by closing the
 * pull-to-refresh header and dismissing the loading dialog.
 */
package com.jalvanor.qgy.ui.live;

import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.entity.LiveEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;
import com.android.volley.VolleyError;

/**
 * 展示数据
 *
 */

class LiveResponseListener implements BaseRequest.ResponseListener {
    final LiveActivity activity;
    LiveResponseListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Assumes the request yields a LiveEntity; any other type would throw ClassCastException
        // here.
        handleLiveList((LiveEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    /**
     * 处理直播列表数据
     */
    public void handleLiveList(LiveEntity entity) {
        // Only code "1" counts as success; any other code keeps the previous list and adapter and
        // shows entity.getMessage() as a short toast.
        if ("1".equals(entity.getCode())) {
            // An empty list hides the whole refresh frame and shows the empty layout; a non-empty
            // one reverses that, so a later non-empty load restores the grid.
            if (entity.getData().getLiveRoomList().size() == 0) {
                activity.mPtrFrameLayout.setVisibility(View.GONE);
                activity.mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.mEmptyLayout.setVisibility(View.GONE);
                activity.mPtrFrameLayout.setVisibility(View.VISIBLE);
            }
            // The list reference is replaced rather than filled, and a new adapter wraps it, so
            // LiveItemClickListener indexes the same data the grid shows.
            activity.liveRoomList = entity.getData().getLiveRoomList();
            activity.liveAdapter = activity.new LiveGridAdapter(activity.liveRoomList, activity);
            activity.mGridView.setAdapter(activity.liveAdapter);
        } else {
            activity.showToast(entity.getMessage(), Toast.LENGTH_SHORT);
        }
        activity.mPtrFrameLayout.refreshComplete();
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

}
