/*
 * Timer tick for MovieRecorderWidget: each run adds one to the widget's count and shows it on the
 * progress bar, and once the count equals maxDuration it stops the widget and notifies its
 * listener.
 */
package com.jalvanor.qgy.views;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    ProgressTimerTask(MovieRecorderWidget param) {
        widget = param;
    }

    @Override
    public void run() {
        widget.timeCount++;
        widget.progressBar.setProgress(widget.timeCount);
        if (widget.timeCount == widget.maxDuration) {
            widget.stop();
            if (widget.recordListener != null)
                widget.recordListener.onRecordFinished();
            return;
        } else {
            return;
        }
    }

    final com.jalvanor.qgy.views.MovieRecorderWidget widget;
}
