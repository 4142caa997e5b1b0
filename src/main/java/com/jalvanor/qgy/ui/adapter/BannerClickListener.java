/*
 * Opens a screen for a tapped home banner, chosen by the banner's content type and launched from
 * the activity held by the owning grid adapter. The tap is ignored unless the clicked view carries
 * a HomeTopBanner under the home_ad tag key. The banner whose data is sent is the one captured in
 * the constructor, not the tagged object.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.ui.webview.H5WebViewActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class BannerClickListener implements View.OnClickListener {
    final HomeDataNewEntity.HomeTopBanner banner;
    final HomeAdGridAdapter.BannerViewHolder adapterHolder;

    BannerClickListener(
            HomeAdGridAdapter.BannerViewHolder adapterHolder,
            HomeDataNewEntity.HomeTopBanner banner
    ) {
        this.adapterHolder = adapterHolder;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Views with no tag under this key, or with another type of object there, do nothing.
        if (!(v.getTag(R.id.home_ad) instanceof HomeDataNewEntity.HomeTopBanner)) {
            return;
        }

        Bundle bundle = new Bundle();

        // Type "1" opens the activity detail screen and "2" the news detail screen, each with the
        // banner uuid under its own key; "3" opens the web page below; any other type, null
        // included, opens nothing.
        if ("1".equals(banner.getContentType())) {
            bundle.putString("activity_id", banner.getUuid());
            AppCommonUtils.startActivityWithBundle(adapterHolder.adapter.mActivity, bundle, ActivitiesDetailActivity.class);
        } else if ("2".equals(banner.getContentType())) {
            bundle.putString("news_id", banner.getUuid());
            AppCommonUtils.startActivityWithBundle(adapterHolder.adapter.mActivity, bundle, NewsDetailActivity.class);
        } else if ("3".equals(banner.getContentType())) {
            String token = null;
            // The token is read only when the stored login state equals 1.
            if (AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                token = AppPreferences.getInstance().getToken(MyApplication.instance);
            }
            String htmlUrl = banner.getHtmlUrl();
            // The query is appended to the banner's URL as given, e.g. "page" becomes
            // "page?token=…&activityId=<uuid>&app=android&deviceid=<android id>".
            htmlUrl += "?token=" + token + "&activityId=" + banner.getUuid() + "&app=android&deviceid=" + MyApplication.instance.getAndroidId();
            bundle.putString("activity_id", banner.getUuid());
            bundle.putString("content", htmlUrl);
            AppCommonUtils.startActivityWithBundle(adapterHolder.adapter.mActivity, bundle, H5WebViewActivity.class);
        }
    }
}
