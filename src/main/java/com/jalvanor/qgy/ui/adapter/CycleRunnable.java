/*
 * Auto-scroll tick: while the activity is alive and autoPlay is set, it asks for a scroll if more
 * than time minus 500 ms has passed since lastScrollTime, and otherwise for a resume that only
 * reschedules.
 */
package com.jalvanor.qgy.ui.adapter;

class CycleRunnable implements Runnable {
    final CycleViewPager pager;

    CycleRunnable(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (pager.getActivity() != null && !pager.getActivity().isFinishing() && pager.autoPlay) {
            if ((System.currentTimeMillis() - pager.lastScrollTime) > pager.time - 500) {
                pager.handler.sendEmptyMessage(pager.scrollMessage);
            } else {
                pager.handler.sendEmptyMessage(pager.resumeMessage);
            }
        }
    }
}
