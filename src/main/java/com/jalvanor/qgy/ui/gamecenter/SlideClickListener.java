/*
 * Opens the detail screen when a banner slide is tapped and passes the banner's UUID as "goodsId".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.entity.SlideInfo;
import com.jalvanor.qgy.ui.adapter.CycleViewPager;
import com.jalvanor.qgy.ui.integral.IntegralDetailActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SlideClickListener implements CycleViewPager.CycleSlideClickListener {
    
    final IntegralStoreFragment owner;
    
    SlideClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(SlideInfo info, int postion, View view) {
        // Taps do nothing unless the pager is in loop mode and bannerList has entries.
        if (owner.bannerPager.isLoop() ) {
            if ((owner.bannerList != null) && (owner.bannerList.size() > 0)) {
                //点击单个Item的时候，Id为对应轮播图的UUID
                Bundle bundle = new Bundle();
                // The slide position indexes bannerList directly, so positions must line up with
                // the list passed to setBannerData.
                bundle.putString("goodsId", owner.bannerList.get(postion).getUuid());
                AppCommonUtils.startActivityWithBundle(owner.getActivity(), bundle, IntegralDetailActivity.class);
            }
        }
    }
}
