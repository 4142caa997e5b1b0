/*
 * Press-and-hold recording for MovieRecordActivity: pressing down starts the widget recording, and
 * lifting the finger either posts message 1 when more than one time unit was recorded, or deletes
 * the file, stops, and shows a too-short toast.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;

class RecordTouchListener implements View.OnTouchListener {
    final MovieRecordActivity activity;

    RecordTouchListener(MovieRecordActivity movieRecordActivity) {
        activity = movieRecordActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.recorderWidget.startRecording(new RecordTouchStartCallback(RecordTouchListener.this));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The time count must exceed 1, so a count of exactly 1 still counts as too short.
            if (activity.recorderWidget.getTimeCount() > 1) {
                activity.handler.sendEmptyMessage(1);
            } else {
                if (activity.recorderWidget.getRecordFile() != null) {
                    // The file is checked for null first, since a short press may not have
                    // produced one.
                    activity.recorderWidget.getRecordFile().delete();
                }
                activity.recorderWidget.stop();
                Toast.makeText(activity, R.string.splzsjtd, Toast.LENGTH_SHORT).show();
            }
        }
        // Returning true keeps this view receiving the move and up events of the same gesture.
        return true;
    }
}
