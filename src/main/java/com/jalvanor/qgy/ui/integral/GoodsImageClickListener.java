/*
 * Handles taps on IntegralDetailActivity's banner. The tapped position and the activity's
 * goodsImgs go into ViewPagerActivity's network intent, which the activity then starts.
 */
package com.jalvanor.qgy.ui.integral;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.dynamic.ViewPagerActivity;

import java.util.ArrayList;

/**
 * Opens the banner images in a full-screen viewer.
 */
class GoodsImageClickListener implements CycleViewPager.CycleSlideClickListener {
    final IntegralDetailActivity activity;

    GoodsImageClickListener(IntegralDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The SlideInfo argument is not read; only position selects the starting image.
     */
    @Override
    public void onItemClick(SlideInfo url, int position, View imageView) {  //轮播图被点击
        // Clicks do nothing unless the pager loops.
        if (activity.cycleViewPager.isLoop()) {
            // position indexes goodsImgs, which must be an ArrayList at runtime or the cast fails.
            Intent intent = ViewPagerActivity.newNetworkIntent(activity, (ArrayList) activity.goodsImgs, position);
            activity.startActivity(intent);
        }
    }
}
