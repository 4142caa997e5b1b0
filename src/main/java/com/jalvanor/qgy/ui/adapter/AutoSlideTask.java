package com.jalvanor.qgy.ui.adapter;

/**
 * Runs on a timer for SlideCycleViewPager and sends either a scroll message or a resume message to
 * the pager's handler. It sends nothing once the host Activity is gone or finishing, or when
 * autoPlay is off.
 */
class AutoSlideTask implements Runnable {

    final SlideCycleViewPager pager;

    AutoSlideTask(SlideCycleViewPager pager) {
        this.pager = pager;
    }

    /**
     * 自动轮播：距上次翻页超过间隔则发送翻页消息，否则发送重新计时消息
     */
    @Override
    public void run() {
        if (pager.getActivity() != null && !pager.getActivity().isFinishing() && pager.autoPlay) {
            // The 500 ms slack lets a page change go ahead a little early: with time 3000, any gap
            // over 2500 ms scrolls.
            if (System.currentTimeMillis() - pager.lastScrollTime > pager.time - 500) {
                pager.handler.sendEmptyMessage(pager.scrollMessage);
            } else {
                pager.handler.sendEmptyMessage(pager.resumeMessage);
            }
        }
    }
}
