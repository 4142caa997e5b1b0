/*
 * Routes a tap on a home banner slide to a detail screen chosen by the slide's content type. The
 * slide's id, or its HTML URL, is passed along in a Bundle.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

class HomeSlideClickListener implements com.jalvanor.qgy.ui.adapter.CycleViewPager.CycleSlideClickListener {
    final com.jalvanor.qgy.ui.gamecenter.HomeFragment fragment;

    HomeSlideClickListener(com.jalvanor.qgy.ui.gamecenter.HomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onItemClick(com.jalvanor.qgy.entity.SlideInfo slideinfo, int i, View view) {
        if (!fragment.cycleViewPager.isLoop())
            return;
        // The constant is compared first, so a null type matches nothing. A type other than "1" to
        // "3" opens no screen either.
        if ("1".equals(slideinfo.getContentType())) {
            Bundle bundle = new Bundle();
            bundle.putString("activity_id", slideinfo.getId());
            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle, com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity.class);
        } else if ("2".equals(slideinfo.getContentType())) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("news_id", slideinfo.getId());
            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle1, com.jalvanor.qgy.ui.news.NewsDetailActivity.class);
        } else if ("3".equals(slideinfo.getContentType())) {
            Bundle bundle2 = new Bundle();
            // Type "3" passes the slide's HTML URL under "content", the key ActH5WebViewActivity
            // loads its page from.
            bundle2.putString("content", slideinfo.getHtmlUrl());
            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle2, com.jalvanor.qgy.ui.webview.ActH5WebViewActivity.class);
        }
    }
}
