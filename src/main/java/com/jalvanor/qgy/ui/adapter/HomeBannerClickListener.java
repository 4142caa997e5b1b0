/*
 * Handles a click on one home banner page. It first records a label built from the page position.
 * Then, if the clicked view is tagged with a banner, it opens the activity or news detail screen
 * for the banner's uuid from the adapter's activity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.jalvanor.qgy.ui.activitis.ActivitiesDetailActivity;
import com.jalvanor.qgy.ui.news.NewsDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HomeBannerClickListener implements View.OnClickListener {

    /**
     * Held only to reach holder.adapter.mActivity.
     */
    final HomeBannerAdapter.BannerViewHolder holder;
    /**
     * Used only for the label.
     */
    final int position;
    /**
     * Navigation reads this field. The view tag is only type-checked, never read.
     */
    final HomeDataNewEntity.HomeTopBanner banner;

    HomeBannerClickListener(HomeBannerAdapter.BannerViewHolder holder, int position, HomeDataNewEntity.HomeTopBanner banner) {
        this.holder = holder;
        this.position = position;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // The label is "qgysy" plus position + 17: position 0 gives "qgysy17", position 2 gives
        // "qgysy19". This runs before the tag check, on every click.
        com.n.a.g.bJ(holder.adapter.mActivity, "qgysy" + (position + 17));
        // Navigates only when the clicked view carries a HomeTopBanner under this tag, as set in
        // BannerViewHolder.bind.
        if (v.getTag(R.id.home_info_courier_small_pic) instanceof HomeDataNewEntity.HomeTopBanner) {
            // Type "1" opens activity details with activity_id, and "2" opens news details with
            // news_id. Any other type opens nothing.
            if ("1".equals(banner.getContentType())) {// 活动详情
                Bundle _bundle = new Bundle();
                _bundle.putString("activity_id", banner.getUuid());
                // The screen is started from the adapter's activity, not from the context of v.
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, _bundle, ActivitiesDetailActivity.class);
            } else if ("2".equals(banner.getContentType())) {
                Bundle _bundle = new Bundle();
                _bundle.putString("news_id", banner.getUuid());
                AppCommonUtils.startActivityWithBundle(holder.adapter.mActivity, _bundle, NewsDetailActivity.class);
            }
        }
    }
}
