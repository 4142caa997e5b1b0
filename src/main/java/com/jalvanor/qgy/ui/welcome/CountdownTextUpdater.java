/*
 * Runs on the UI thread to show the seconds left on the skip label; for example, 2 shows "2 跳过".
 */
package com.jalvanor.qgy.ui.welcome;

class CountdownTextUpdater implements Runnable {
    final CountdownTask task;

    CountdownTextUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.skipTextView.setText(this.task.activity.countdownSeconds + " 跳过");
    }
}
