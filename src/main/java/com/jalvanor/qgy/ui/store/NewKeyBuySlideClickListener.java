/*
 * Routes a tap on a banner slide in NewAKeyBuyActivity to a screen chosen by the slide's content
 * type. Type "1" opens an activity detail keyed by activity_id, "2" a news detail keyed by
 * news_id, and "3" an H5 web view built from the slide's URL. Taps are ignored unless the cycle
 * view pager is looping, and unknown content types do nothing.
 */
package com.jalvanor.qgy.ui.store;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class NewKeyBuySlideClickListener implements
        CycleViewPager.CycleSlideClickListener {
    final NewAKeyBuyActivity activity;

    NewKeyBuySlideClickListener(NewAKeyBuyActivity activityParam) {
        this.activity = activityParam;
    }

    @Override
    public void onItemClick(SlideInfo slideInfo, int contentPosition, View v) {
        if (activity.cycleViewPager.isLoop()) {
            if ("1".equals(slideInfo.getContentType())) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", slideInfo.getId());

                AppCommonUtils.startActivityWithBundle(activity, bundle, ActivitiesDetailActivity.class);
            } else if ("2".equals(slideInfo.getContentType())) {
                Bundle bundle = new Bundle();
                bundle.putString("news_id", slideInfo.getId());

                AppCommonUtils.startActivityWithBundle(activity, bundle, NewsDetailActivity.class);
            } else if ("3".equals(slideInfo.getContentType())) {
                // token is filled in only when the stored login state equals 1; otherwise it is
                // still null when the URL is built.
                String token = null;
                int loginState = AppPreferences.getInstance().getLoginState(MyApplication.appContext);
                if (loginState == 1) {
                    // 已登陆
                    token = AppPreferences.getInstance().getToken(MyApplication.appContext);
                }
                // The slide URL must already carry a query string, because token and app are
                // appended with & rather than ?; for example "page?id=5" becomes
                // "page?id=5&token=abc&app=android".
                String url = slideInfo.getHtmlUrl() + "&token=" + token + "&app=android";
                Bundle bundle = new Bundle();
                bundle.putString("content", url);
                AppCommonUtils.startActivityWithBundle(activity, bundle, H5WebViewActivity.class);
            }
        }
    }
}
