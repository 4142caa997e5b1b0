/*
 * Opens the detail screen for a tapped banner slide in DynamicFragment. Content type "1" opens the
 * activity detail screen with the slide id, "2" opens the news detail screen, and "3" opens an
 * in-app web page built from the slide's HTML URL. Any other content type does nothing. Taps are
 * ignored entirely unless the fragment's banner pager reports that it loops.
 */
package com.jalvanor.qgy.ui.dynamic;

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

class BannerClickListener implements CycleViewPager.CycleSlideClickListener {
    final DynamicFragment fragment;

    BannerClickListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SlideInfo slideInfo, int position, View view) {
        // Only acts while bannerPager.isLoop() is true; otherwise the tap is dropped with no
        // feedback.
        if(fragment.bannerPager.isLoop()) {
            if("1".equals(slideInfo.getContentType())) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", slideInfo.getId());
                AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle, ActivitiesDetailActivity.class);
            }
            else if("2".equals(slideInfo.getContentType())) {
                Bundle bundle = new Bundle();
                bundle.putString("news_id", slideInfo.getId());
                AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle, NewsDetailActivity.class);
            }
            else if("3".equals(slideInfo.getContentType())) {
                // The token is read only when the login state is exactly 1; for any other state it
                // is still null when concatenated below.
                String token = null;
                if(AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                    token = AppPreferences.getInstance().getToken(MyApplication.instance);
                }
                // Appends the token and platform to the slide's URL. For example, a URL ending
                // "?x=1" with token "abc" gives "?x=1&token=abc&app=android". The leading '&'
                // relies on the HTML URL already carrying a query string.
                String url = slideInfo.getHtmlUrl() + "&token=" + token + "&app=" + "android";
                Bundle bundle = new Bundle();
                bundle.putString("content",url);
                AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle, H5WebViewActivity.class);
            }
        }
    }
}
