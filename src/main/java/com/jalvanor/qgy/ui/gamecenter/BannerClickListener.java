/*
 * Handles a tap on the home banner by opening either a web page or an activity detail screen for
 * the first banner in the list. A type "3" banner opens H5WebViewActivity with a URL carrying the
 * login token, the platform and the Android id. Any other type opens ActivitiesDetailActivity by
 * the banner's uuid. Both paths first pass the activity and a fixed tag to com.n.a.g.bJ.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.List;

class BannerClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final List banners;

    BannerClickListener(HomeFragment homeFragment, List list) {
        this.owner = homeFragment;
        this.banners = list;
    }

    @Override
    public void onClick(View v) {
        com.n.a.g.bJ(this.owner.getActivity(), "qgysy13");
        // Always reads index 0, whichever banner was tapped; an empty list throws
        // IndexOutOfBoundsException here.
        HomeDataNewEntity.HomeTopBanner banner = (HomeDataNewEntity.HomeTopBanner) this.banners.get(0);
        if ("3".equals(banner.getContentType())) {
            String token = null;
            // Token stays null unless the login state is 1. String concatenation then writes the
            // literal text null, giving "&token=null".
            if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                token = AppPreferences.getInstance().getToken(MyApplication.instance);
            }
            String url = banner.getHtmlUrl() + "&token=" + token + "&app=android&deviceid=" + MyApplication.instance.getAndroidId();
            Bundle bundle = new Bundle();
            bundle.putString("content", url);
            AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, H5WebViewActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("activity_id", banner.getUuid());
        AppCommonUtils.startActivityWithBundle(this.owner.getActivity(), bundle, ActivitiesDetailActivity.class);
    }
}
