/*
 * Sends a tap on a carousel page to the pager's item listener, with the slide title, the current
 * position and the tapped view; at position 1 the title comes from slideTitles index 0.
 */
package com.jalvanor.qgy.ui.adapter;

import android.view.View;

/*
	轮播图的点击事件监听器，数据下标为 currentPosition 减 1
 */
class PageClickListener implements View.OnClickListener {

    final SlideCycleViewPager.SlideCyclePagerAdapter adapter;

    PageClickListener(SlideCycleViewPager.SlideCyclePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.pager.listener.onItemClick(adapter.pager.slideTitles.get(adapter.pager.currentPosition - 1), adapter.pager.currentPosition, v);

    }
}
