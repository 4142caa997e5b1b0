/*
 * When the recorder view reports that recording finished, posts message 101, which
 * RecordVideoHandler turns into a reset or a finish depending on isRecording.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.views.MovieRecorderView;

class RecordVideoStartCallback implements MovieRecorderView.RecordFinishedListener {
    final RecordVideoTouchListener outer;

    RecordVideoStartCallback(RecordVideoTouchListener recordVideoTouchListener) {
        outer = recordVideoTouchListener;
    }

    @Override
    public void onRecordingFinished() {
        outer.activity.handler.sendEmptyMessage(101);
    }
}
