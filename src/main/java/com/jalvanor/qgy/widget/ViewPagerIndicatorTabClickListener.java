/*
 * Stores an indicator and a fixed tab index; each tap only sets the indicator's pager to that
 * index and calls no callback.
 */
package com.jalvanor.qgy.widget;

import android.view.View;

/**
 * A tap on tab index shows page index.
 */
class ViewPagerIndicatorTabClickListener implements View.OnClickListener {
    final ViewPagerIndicator indicator;
    final int index;

    ViewPagerIndicatorTabClickListener(ViewPagerIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.pager.setCurrentItem(index);
    }
}
