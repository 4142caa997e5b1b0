/*
 * Stores a ViewPagerSelectIndicator and a fixed tab index; each tap only sets that indicator's
 * pager to the index and calls no callback.
 */
package com.jalvanor.qgy.widget;

import android.view.View;

/**
 * A tap on tab index shows page index.
 */
class ViewPagerSelectIndicatorTabClickListener implements View.OnClickListener {
    final ViewPagerSelectIndicator indicator;
    final int index;

    ViewPagerSelectIndicatorTabClickListener(ViewPagerSelectIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.pager.setCurrentItem(index);
    }
}
