/*
 * Timer task for the welcome countdown. Each tick lowers the activity's seconds by one and posts
 * the label update to the UI thread. At zero or below, it stops the timer and enters the app.
 */
package com.jalvanor.qgy.ui.welcome;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final GuideActivity activity;

    CountdownTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds = (-1 + activity.countdownSeconds);
        activity.runOnUiThread(new CountdownTextUpdater(this));
        // Starting from 3, the third tick reaches 0, so the app opens about three seconds after
        // the first scheduling.
        if (activity.countdownSeconds <= 0) {
            activity.timer.cancel();
            activity.countdownTask.cancel();
            activity.enterApp();
        }
    }
}
