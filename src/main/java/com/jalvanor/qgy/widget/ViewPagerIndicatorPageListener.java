/*
 * Passes pager events on to its ViewPagerIndicator: scroll progress goes to onPageScrolled, and a
 * selected page goes to resetTextColors and then highlightTab. Scroll state changes are ignored.
 */
package com.jalvanor.qgy.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator's bar with the pager and colours the tab of the page shown.
 */
class ViewPagerIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerIndicator indicator;

    ViewPagerIndicatorPageListener(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // resetTextColors runs before highlightTab, so highlightTab's change is the last one
        // applied.
        indicator.resetTextColors();
        indicator.highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
