/*
 * Reacts only to a selected page. It writes the indicator's index and bar position fields directly
 * and then redraws it. Scroll progress and scroll state are ignored, so the bar jumps to its new
 * place instead of following a drag.
 */
package com.jalvanor.qgy.widget;

import android.support.v4.view.ViewPager;

/**
 * On a page change: records the index, centres the bar under its tab, colours that tab and tells
 * the indicator's callback, which reloads the page's content.
 */
class ViewPagerSelectIndicatorPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerSelectIndicator indicator;

    ViewPagerSelectIndicatorPageListener(ViewPagerSelectIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.selectIndex = position;
        // Centres the bar in its tab: with tabWidth 200, triangleWidth 40 and position 2, this
        // gives 400 + (200 - 40) / 2 = 480.
        indicator.triangleLeft = indicator.tabWidth * position + (indicator.tabWidth - indicator.triangleWidth) / 2;
        indicator.resetTextColors();
        indicator.highlightTab(position);
        // Called after the fields change, so the next draw uses the new index and bar position.
        indicator.invalidate();
        // A null callback is skipped; it is read from the indicator on each page change.
        if (indicator.callback != null) {
            indicator.callback.onChanged();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
