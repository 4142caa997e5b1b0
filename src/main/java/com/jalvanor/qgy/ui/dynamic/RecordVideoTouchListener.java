/*
 * Hold-to-record gesture with swipe-up cancel for RecordVideoActivity. Touch down records the
 * start Y and installs the finish callback; moving more than 100 pixels up sets isRecording and
 * swaps the hint to release-to-cancel; release then cancels, or finishes the take if it lasted
 * over two time units. isRecording doubles as the cancel marker that RecordVideoHandler reads for
 * message 101.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;

class RecordVideoTouchListener implements View.OnTouchListener {
    final RecordVideoActivity activity;

    RecordVideoTouchListener(RecordVideoActivity recordVideoActivity) {
        activity = recordVideoActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.upToCancelText.setVisibility(View.VISIBLE);
            activity.isRecordDone = false;
            // progressRatio holds the down Y coordinate, and distance is measured as progressRatio
            // minus the current Y, so upward moves give positive values.
            activity.progressRatio = motionEvent.getY();
            activity.recordView.setRecordFinishedListener(new RecordVideoStartCallback(RecordVideoTouchListener.this));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            activity.upToCancelText.setVisibility(View.GONE);
            activity.releaseToCancelText.setVisibility(View.GONE);
            // Down at 800 and up at 650 gives 150 > 100, a cancel; up at 750 gives 50, a normal
            // release.
            if (activity.progressRatio - motionEvent.getY() > 100) {
                // isRecordDone skips the reset when the take already finished through message 101.
                if (!activity.isRecordDone) {
                    activity.resetRecorder();
                }
            } else {
                // The time count must exceed 2; shorter takes show the too-short toast and reset.
                if (activity.recordView.getTimeCount() > 2) {
                    activity.handler.sendEmptyMessage(101);
                } else {
                    Toast.makeText(activity, R.string.splzsjtd, Toast.LENGTH_SHORT).show();
                    activity.resetRecorder();
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.progressRatio - motionEvent.getY() > 100) {
                activity.isRecording = true;
                // The visibility checks make the hint swap happen once per crossing of the
                // threshold instead of on every move event.
                if (activity.upToCancelText.getVisibility() == View.VISIBLE) {
                    activity.upToCancelText.setVisibility(View.GONE);
                    activity.releaseToCancelText.setVisibility(View.VISIBLE);
                }
            } else {
                activity.isRecording = false;
                if (activity.upToCancelText.getVisibility() == View.GONE) {
                    activity.upToCancelText.setVisibility(View.VISIBLE);
                    activity.releaseToCancelText.setVisibility(View.GONE);
                }
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture, such as a parent taking over the touch, resets the recorder
            // without finishing the take.
            activity.resetRecorder();
        }
        // Returning true keeps this view receiving the rest of the gesture after the down event.
        return true;
    }
}
