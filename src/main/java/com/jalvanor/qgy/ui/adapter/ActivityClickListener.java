/*
 * Handles a tap on a hot-activity row and chooses the screen to open from the activity type. Type
 * "3" opens H5WebViewActivity with the activity's HTML URL, and every other type opens
 * ActivitiesDetailActivity with the activity id. The holder is kept only to reach its adapter's
 * Activity, which is the context used to launch the screen.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HotActivities;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppPreferences;
import com.jalvanor.qgy.utils.AppCommonUtils;

/**
 * 活动点击事件监听器
 */
class ActivityClickListener implements View.OnClickListener {

    final HotActivitiesListAdapter.ListItemHolder holder;
    final HotActivities activities;

    ActivityClickListener(HotActivitiesListAdapter.ListItemHolder holder, HotActivities activities) {
        this.holder = holder;
        this.activities = activities;
    }

    @Override
    public void onClick(View v) {
        if ("3".equals(activities.getActivityType())) {//html

            String userId = null;
            //用户已登录，则获得用户token
            if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                userId = AppPreferences.getInstance().getToken(MyApplication.instance);
            }
            // The token and app parameters are joined with "&", so the stored HTML URL is expected
            // to carry a query string already.
            String url = activities.getHtmlUrl()+"&token="+userId+"&app=android";
            Bundle bundle = new Bundle();
            bundle.putString("content", url);
            AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, H5WebViewActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("activity_id", activities.getActivityId());
            AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, bundle, ActivitiesDetailActivity.class);
        }
    }
}
