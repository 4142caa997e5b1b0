/*
 * Ties a fixed tab index to a ViewPagerIndicator and an optional callback; each tap sets the
 * indicator's pager to that index.
 */
package com.jalvanor.qgy.widget;

import android.view.View;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * A tap on tab index shows page index, then tells the caller's callback.
 */
class ViewPagerIndicatorItemClickListener implements View.OnClickListener {
    final ViewPagerIndicator indicator;
    final int index;
    final PreviewListener callBack;

    ViewPagerIndicatorItemClickListener(ViewPagerIndicator indicator, int index, PreviewListener callBack) {
        this.indicator = indicator;
        this.index = index;
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The page is switched first, so the callback's onChanged runs after setCurrentItem
        // returns; a null callback is skipped.
        indicator.pager.setCurrentItem(index);
        if (callBack != null) {
            callBack.onChanged();
        }
    }
}
