/*
 * Handles a tap on the home ad banner by opening a web page or an activity detail screen,
 * depending on the first ad banner's content type. Type "3" builds a URL from the banner's html
 * url, the login token, the platform and the device id, then starts H5WebViewActivity with it
 * under "content". Any other type passes the banner uuid as "activity_id", the extra
 * ActivitiesDetailActivity reads in initData.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

class AdBannerClickListener implements View.OnClickListener {
    final com.jalvanor.qgy.ui.gamecenter.HomeFragment fragment;

    AdBannerClickListener(com.jalvanor.qgy.ui.gamecenter.HomeFragment homefragment) {
        fragment = homefragment;
    }

    @Override
    public void onClick(View view) {
        // Always uses element 0 of fragment.adBanners, whatever view was tapped, so that list must
        // be non-empty when the tap arrives.
        com.jalvanor.qgy.entity.HomeDataNewEntity.HomeAdBanner homeadbanner = fragment.adBanners.get(0);
        if ("3".equals(homeadbanner.getContentType())) {
            // The token stays null unless login state is 1. StringBuilder appends a null as the
            // text "null", so a logged-out tap sends "&token=null".
            String s = null;
            if (com.jalvanor.qgy.utils.AppPreferences.getInstance().getLoginState(com.jalvanor.qgy.application.MyApplication.instance) == 1)
                s = com.jalvanor.qgy.utils.AppPreferences.getInstance().getToken(com.jalvanor.qgy.application.MyApplication.instance);
            // Parameters start with "&", so they extend a query part already present in the html
            // url.
            String s1 = (new StringBuilder()).append(homeadbanner.getHtmlUrl()).append("&token=").append(s).append("&app=android&deviceid=").append(com.jalvanor.qgy.application.MyApplication.instance.getAndroidId()).toString();
            Bundle bundle = new Bundle();
            bundle.putString("content", s1);
            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle, com.jalvanor.qgy.ui.webview.H5WebViewActivity.class);
        } else {
            Bundle bundle1 = new Bundle();
            bundle1.putString("activity_id", homeadbanner.getUuid());
            com.jalvanor.qgy.utils.AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bundle1, com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity.class);
        }
    }
}
