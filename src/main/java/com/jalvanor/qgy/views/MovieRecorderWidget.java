/*
 * Stacks the recorder view above a horizontal progress bar, opens the back camera when attached
 * and releases it when detached. startRecording calls the view's startRecorder directly and runs
 * this widget's own one-second timer, so the view's setRecordFinishedListener and its timer go
 * unused here.
 */
package com.jalvanor.qgy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * A MovieRecorderView on the back camera with a progress bar under it. startRecording records
 * until stop, or until maxDuration seconds, when the recording stops by itself and the
 * RecordListener is told.
 */
public class MovieRecorderWidget extends LinearLayout {

    /** The recording reached maxDuration and was stopped. Called on a timer thread. */
    public interface RecordListener {
        void onRecordFinished();
    }

    int timeCount;
    int maxDuration = 10;
    final ProgressBar progressBar;
    RecordListener recordListener;

    private final MovieRecorderView recorderView;
    private Timer timer;

    public MovieRecorderWidget(Context context) {
        this(context, null);
    }

    public MovieRecorderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recorderView = new MovieRecorderView(context);
        // Height 0 with weight 1 gives the preview all the height the progress bar leaves.
        addView(recorderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar's max is set only here, so changing maxDuration later does not update it.
        progressBar.setMax(maxDuration);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Camera 0, the back camera as a rule; its preview starts once the view's surface is
            // created.
            recorderView.initCamera(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer stops and the camera is released before the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    public void startRecording(RecordListener listener) {
        recordListener = listener;
        try {
            // On failure the view is stopped, which also frees the camera, and no timer starts.
            recorderView.startRecorder();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorderView.stop();
            return;
        }
        // The widget keeps its own count for the bar, so it is reset here as well as in the view.
        timeCount = 0;
        progressBar.setProgress(0);
        if (timer != null) {
            timer.cancel();
        }
        // Only one task runs at a time: the new timer first fires after 1 s, then every second.
        timer = new Timer();
        timer.schedule(new ProgressTimerTask(this), 1000, 1000);
    }

    /** Ends the recording and releases the camera; the next startRecording opens it again. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        recorderView.stop();
    }

    public int getTimeCount() {
        return timeCount;
    }

    public File getRecordFile() {
        // The file of the last recording, or null before the first one.
        return recorderView.getRecordFile();
    }
}
