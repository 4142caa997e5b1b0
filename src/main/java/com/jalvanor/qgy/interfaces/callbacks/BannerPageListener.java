/*
 * Drives a looping banner ViewPager and its page indicators. When a scroll comes to rest on the
 * last page it jumps to the first, and on the first page it jumps to the last. This wrap happens
 * only if the pager has not entered the settling state since the last drag began, which is tracked
 * by a flag shared between scroll-state calls. Each selected page also updates the indicator
 * views' backgrounds.
 */
package com.jalvanor.qgy.interfaces.callbacks;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvanor.qgy.R;

import java.util.List;

public class BannerPageListener implements ViewPager.OnPageChangeListener {

    /**
     * Set to true once the pager starts settling and reset to false when a drag starts; while it
     * is true, reaching idle on an end page does not wrap.
     */
    private boolean suppressWrap;
    private ViewPager viewPager;
    private List<View> indicators;
    private int currentPage;

    public BannerPageListener(ViewPager viewPager, List<View> indicators, int currentPage) {
        this.viewPager = viewPager;
        this.indicators = indicators;
        this.currentPage = currentPage;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (i) {

            case ViewPager.SCROLL_STATE_DRAGGING: {
                suppressWrap = false;
                break;
            }
            case ViewPager.SCROLL_STATE_IDLE: {
                // 在首尾页停下时循环跳转
                if ((viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) && !suppressWrap) {
                    // Example with 4 pages: going idle on index 3 after an unsettled drag jumps to
                    // index 0. With a single page, index 0 is also count - 1, so this first branch
                    // wins and jumps to 0 again.
                    viewPager.setCurrentItem(0);
                } else if ((viewPager.getCurrentItem() == 0) && !suppressWrap) {
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                }
                break;
            }
            case ViewPager.SCROLL_STATE_SETTLING: {
                suppressWrap = true;
                break;
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Only the indicator at the selected index gets the active drawable; if the index is not
        // below the indicator count, none is highlighted.
        currentPage = i;
        int size = indicators.size();
        for (int j = 0; j < size; j++) {
            if (j == i) {
                indicators.get(i).setBackgroundResource(R.drawable.home_ban_radio1);
            } else {
                indicators.get(j).setBackgroundResource(R.drawable.home_ban_radio0);
            }
        }
    }
}
