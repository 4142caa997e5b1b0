/*
 * Drives the carousel's timing on the pager's handler thread. On a scroll message it moves to the
 * next page when no drag is in progress, records the time, and schedules autoScrollTask again
 * after pager.time. A resume message only schedules the task again. Both branches do nothing while
 * imageViews is empty.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.os.Message;

import com.jalvanor.qgy.service.decode.ContextHandler;

class PagerHandler extends ContextHandler {

    final SlideCycleViewPager pager;

    PagerHandler(SlideCycleViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == pager.scrollMessage && pager.imageViews.size() != 0) {
            if (!pager.scrolling) {
                int max = pager.imageViews.size() + 1;
                // The next index wraps modulo the number of images: with 4 images and
                // currentPosition 3, i becomes (3+1)%4 = 0.
                int i = (pager.currentPosition + 1) % pager.imageViews.size();
                pager.viewPager.setCurrentItem(i, true);
                if (i == max) {
                    pager.viewPager.setCurrentItem(1, false);
                }
            }
            pager.lastScrollTime = System.currentTimeMillis();
            // Removing the pending task first keeps only one auto-scroll callback queued, however
            // many messages arrive.
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.time);
        } else if (message.what == pager.resumeMessage && pager.imageViews.size() != 0) {
            pager.handler.removeCallbacks(pager.autoScrollTask);
            pager.handler.postDelayed(pager.autoScrollTask, pager.time);
        }
    }
}
