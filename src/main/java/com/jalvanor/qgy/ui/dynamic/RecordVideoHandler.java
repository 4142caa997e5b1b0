/*
 * Message switch for RecordVideoActivity: message 100 redraws the progress bar and elapsed time,
 * and message 101 ends a take, either discarding it or finishing with the result.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;

class RecordVideoHandler extends Handler {
    final RecordVideoActivity activity;

    /**
     * The no-argument Handler constructor uses the creating thread's Looper, so this must be built
     * on a thread that has one, such as the UI thread.
     */
    RecordVideoHandler(RecordVideoActivity recordVideoActivity) {
        activity = recordVideoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                activity.loadingBar.setProgress(activity.recordedSeconds);
                // Seconds below 10 are zero-padded, so 7 shows "00:07" and 12 shows "00:12".
                if (activity.recordedSeconds < 10) {
                    activity.countDownText.setText("00:0" + activity.recordedSeconds);
                } else {
                    activity.countDownText.setText("00:" + activity.recordedSeconds);
                }
                break;
            case 101:
                // isRecording is set while the finger is dragged past the cancel distance, so a
                // finish in that state resets the recorder instead of keeping the take.
                if (activity.isRecording) {
                    activity.resetRecorder();
                } else {
                    // The take is marked done and the shoot button disabled before finishing, so
                    // no further press can start another take.
                    activity.isRecordDone = true;
                    activity.shootButton.setEnabled(false);
                    activity.finishWithResult();
                }
                break;
        }
    }
}
