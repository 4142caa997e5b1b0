/*
 * A Runnable that keeps the GuideActivity it was built with and whose run does nothing.
 */
package com.jalvanor.qgy.ui.welcome;

/**
 * The start screen's background start-up work, run on its own thread by
 * GuideActivity.startBackgroundInit. Nothing calls startBackgroundInit and the code names no work
 * for it (GuideActivity.initView starts the settings, city, location and token loads itself), so
 * this task has nothing to do.
 */
class BackgroundInitTask implements Runnable {
    /**
     * Only stored; run never reads it.
     */
    final GuideActivity activity;

    BackgroundInitTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
