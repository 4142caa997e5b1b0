/*
 * Requests the next page of posts on scroll, using the last post's status id as the cursor and
 * "all" as the request type.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.support.v4.widget.NestedScrollView;

// 滚动时加载更多
class MyShowScrollListener implements NestedScrollView.OnScrollChangeListener {
    final MyShowActivity activity;

    MyShowScrollListener(MyShowActivity myShowActivity) {
        activity = myShowActivity;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        // Any scroll movement, not only reaching the bottom, can trigger this; clearing firstLoad
        // first lets only one request go out until MyShowResponseListener sets it again.
        if (activity.firstLoad) {
            activity.firstLoad = false;
            activity.loadData(activity.statusList.get(activity.statusList.size() - 1).getStatusId(), "all");
        }
    }
}
