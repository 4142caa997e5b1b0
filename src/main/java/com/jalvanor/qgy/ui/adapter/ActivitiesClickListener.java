/*
 * Handles a tap on a row of the my-activities list by reading the MyActivities item that
 * MyActivitiesAdapter stored as a view tag and opening a screen for it. Activities of type "3"
 * open H5WebViewActivity. Its URL is built from the item's HTML address, the saved token when the
 * user is logged in, and an app marker. Every other type opens ActivitiesDetailActivity with the
 * activity id. The holder is kept only to reach the adapter's Activity for starting screens.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.MyActivities;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 活动点击监听类
 *
 */
class ActivitiesClickListener implements View.OnClickListener {
    private final MyActivitiesAdapter.ActivitiesViewHolder holder;

    ActivitiesClickListener(MyActivitiesAdapter.ActivitiesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reads the tag that ActivitiesViewHolder.bind sets under R.id.my_activities, and the
        // instanceof check below ignores views without it.
        Object object = view.getTag(R.id.my_activities);

        if (object instanceof MyActivities) {
            MyActivities myActivities = (MyActivities) object;
            LogUtil.debug("my_activities:" + myActivities.getActivityType());
            // 类型3跳转到H5页面，其余跳转到活动详情
            if ("3".equals(myActivities.getActivityType())) {
                String token = null;

                // 已登录状态下取token
                boolean isLogin = AppPreferences.getInstance().getLoginState(MyApplication.instance) ==
                        1;
                if (isLogin) {
                    token = AppPreferences.getInstance().getToken(MyApplication.instance);
                }

                String url = myActivities.getHtmlUrl() + "&token=" + token + "&app=android";
                Bundle args1 = new Bundle();
                args1.putString("content", url);
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, args1, H5WebViewActivity.class);
            } else {
                Bundle args = new Bundle();
                args.putString("activity_id", myActivities.getActivityId());
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, args, ActivitiesDetailActivity.class);
            }
        }
    }
}
