/*
 * Handles the banner pager's auto-scroll messages, working on the owning CycleViewPager's state. A
 * scroll message moves to the next page unless scrolling is set, stamps lastScrollTime and
 * re-posts autoScrollTask after time ms. A resume message only re-posts the task. With no images,
 * both are ignored.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.os.Message;

import com.jalvanor.qgy.service.decode.ContextHandler;

class CycleHandler extends ContextHandler {
    final CycleViewPager pager;

    CycleHandler(CycleViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == pager.scrollMessage) {
            if (0 == pager.imageViews.size()) {
                return;
            }
            if (!pager.scrolling) {
                int max = pager.imageViews.size() + 1;
                // Example: with 4 images, position 2 moves to 3, and position 3 wraps to 0.
                int position = (pager.currentPosition + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(position, true);
                if (position == max) { // 如果移动到dumb view就切换到position1
                    pager.viewPager.setCurrentItem(1, false);
                }
            }
            // Stamped even when the move is skipped; CycleRunnable compares against this time.
            pager.lastScrollTime = System.currentTimeMillis();
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.time);
        } else if (msg.what == pager.resumeMessage) {
            if (0 == pager.imageViews.size()) {
                return;
            }
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.time);
        }
    }
}
