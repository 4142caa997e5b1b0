/*
 * Opens the detail screen for a tapped banner slide, passing the uuid of the matching initialList
 * entry as goodsId. Taps do nothing unless the slide pager loops and initialList has been loaded.
 */
package com.jalvanor.qgy.ui.integral;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.utils.AppCommonUtils;

class BannerClickListener implements CycleViewPager.CycleSlideClickListener {
    private final IntegralStoreActivity activity;

    BannerClickListener(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SlideInfo imageInfo, int position, View view) {
        if (this.activity.cycleViewPager.isLoop()) {
            if (this.activity.initialList != null) {
                Bundle bundle = new Bundle();
                // In loop mode the slide positions start at 1
                String goodsId = this.activity.initialList.get(position - 1).getUuid();
                bundle.putString("goodsId", goodsId);
                AppCommonUtils.startActivityWithBundle(this.activity, bundle, IntegralDetailActivity.class);
            }
        }
    }
}
