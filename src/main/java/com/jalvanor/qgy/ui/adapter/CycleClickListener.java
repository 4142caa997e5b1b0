package com.jalvanor.qgy.ui.adapter;

import android.view.View;

class CycleClickListener implements View.OnClickListener {
    final CycleViewPager.CyclePagerAdapter holder;

    CycleClickListener(CycleViewPager.CyclePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With one slide, or out of loop mode, the position is the slide index; with more slides
        // in loop mode, a leading extra page shifts it by one. The unshifted position is always
        // passed on.
        if (holder.pager.slideInfos.size() == 1 || !holder.pager.isLoop()) {
            holder.pager.listener.onItemClick(holder.pager.slideInfos.get(holder.pager.currentPosition), holder.pager.currentPosition, v);
        } else {
            holder.pager.listener.onItemClick(holder.pager.slideInfos.get(holder.pager.currentPosition - 1), holder.pager.currentPosition, v);
        }
    }
}
