/*
 * When the recorder widget reports a finished recording, posts message 1 to MovieRecordActivity's
 * handler, the same message sent on a long enough release.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.views.MovieRecorderWidget;

class RecordTouchStartCallback implements MovieRecorderWidget.RecordListener {
    final RecordTouchListener outer;

    RecordTouchStartCallback(RecordTouchListener recordTouchListener) {
        outer = recordTouchListener;
    }

    @Override
    public void onRecordFinished() {
        outer.activity.handler.sendEmptyMessage(1);
    }
}
