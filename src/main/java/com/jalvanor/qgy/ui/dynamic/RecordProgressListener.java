/*
 * Forwards recorder progress to RecordVideoActivity by storing the second argument as
 * recordedSeconds and posting message 100, the progress-update case in RecordVideoHandler.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.views.MovieRecorderView;

class RecordProgressListener implements MovieRecorderView.ProgressListener {
    final RecordVideoActivity activity;

    RecordProgressListener(RecordVideoActivity recordVideoActivity) {
        activity = recordVideoActivity;
    }

    @Override
    public void onRecordProgress(int i, int i1) {
        activity.recordedSeconds = i1;
        activity.handler.sendEmptyMessage(100);
    }
}
