/*
 * Timer tick for MovieRecorderView: each run adds one to the view's count and, if a progress
 * listener is set, reports maxDuration and the count. When the count equals maxDuration it stops
 * recording and notifies the record listener.
 */
package com.jalvanor.qgy.views;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

    RecordTimerTask(MovieRecorderView param) {
        recorderView = param;
    }

    @Override
    public void run() {
        recorderView.timeCount++;
        if (recorderView.progressListener != null)
            recorderView.progressListener.onRecordProgress(recorderView.maxDuration, recorderView.timeCount);
        if (recorderView.timeCount == recorderView.maxDuration) {
            recorderView.stop();
            if (recorderView.recordListener != null)
                recorderView.recordListener.onRecordingFinished();
            return;
        } else {
            return;
        }
    }

    final MovieRecorderView recorderView;
}
