/*
 * Holds one camera and at most one MediaRecorder. initCamera or settingCamera opens the camera,
 * and the preview starts as soon as the surface callbacks report the surface ready. startRecorder
 * unlocks that camera for a new recorder that writes to a fresh temp file, and stop or the loss of
 * the surface releases both. setRecordFinishedListener is the public entry that starts a recording
 * with a one-second timer, while MovieRecorderWidget calls startRecorder directly and runs its own
 * timer. The camera stays held from initCamera until stop.
 */
package com.jalvanor.qgy.views;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalvanor.qgy.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Camera preview that records a short MP4 (video and microphone) through MediaRecorder into
 * AppConfig.CACHE_VIDEO_DIR. initCamera opens a camera and shows its preview; setting the
 * finished-listener starts a recording, which counts one unit a second to the progress listener and
 * stops by itself at maxDuration. stop ends the recording and releases the camera.
 */
public class MovieRecorderView extends SurfaceView implements SurfaceHolder.Callback {

    /** maxDuration and the units recorded so far. Called on a timer thread. */
    public interface ProgressListener {
        void onRecordProgress(int maxDuration, int timeCount);
    }

    /** The recording reached maxDuration and was stopped. Called on a timer thread. */
    public interface RecordFinishedListener {
        void onRecordingFinished();
    }

    /**
     * Ticks recorded so far; startRecorder resets it to 0.
     */
    int timeCount;
    /**
     * Ticks after which recording stops by itself; at one tick a second, 10 means ten seconds.
     */
    int maxDuration = 10;
    ProgressListener progressListener;
    RecordFinishedListener recordListener;

    private Camera camera;
    /**
     * Kept so that startRecorder can reopen the same camera after stop and choose the orientation
     * hint.
     */
    private int cameraId;
    private MediaRecorder mediaRecorder;
    private Timer timer;
    private File recordFile;
    /**
     * Set by the surface callbacks; initCamera starts the preview only while it is true, and
     * otherwise surfaceCreated does it.
     */
    private boolean surfaceReady;

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Surface callbacks drive surfaceReady and release everything when the surface goes away.
        getHolder().addCallback(this);
    }

    /** Opens camera cameraId (0 back, 1 front as a rule) and starts its preview once the surface exists. */
    public void initCamera(int cameraId) throws IOException {
        // Any camera already held is released first, since only one is kept.
        freeCamera();
        this.cameraId = cameraId;
        try {
            // Camera.open throws when the camera is busy or missing; that, and a null result,
            // become an IOException with camera left null.
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("camera " + cameraId + " cannot be opened", e);
        }
        if (camera == null) {
            throw new IOException("no camera " + cameraId);
        }
        // Rotates only the preview 90 degrees for portrait; the rotation of the recording is set
        // separately by setOrientationHint.
        camera.setDisplayOrientation(90);
        if (surfaceReady) {
            startPreview();
        }
    }

    /** Stops any recording and opens the camera that faces the given way instead. */
    public void settingCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the requested facing is used; if none matches, nothing is stopped
        // and the current camera stays open.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                // Stopping first releases the old camera before the new one opens; if opening
                // fails, the error is only logged and no camera is left open.
                stop();
                try {
                    initCamera(id);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public void setOnRecordProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /** Keeps the listener and starts recording. */
    public void setRecordFinishedListener(RecordFinishedListener listener) {
        // The listener is stored even when starting fails, but then no timer is started.
        recordListener = listener;
        try {
            startRecorder();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            return;
        }
        // Cancelling any earlier timer keeps one task ticking; the new one first fires after 1 s,
        // then every second.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new RecordTimerTask(this), 1000, 1000);
    }

    public int getTimeCount() {
        return timeCount;
    }

    /** The last recording's file; null before the first recording. */
    public File getRecordFile() {
        return recordFile;
    }

    /** Ends the recording, if any, and releases the recorder and the camera. */
    public void stop() {
        // The timer is cancelled before the recorder is released, so no new tick is run after the
        // release.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        releaseRecorder();
        freeCamera();
    }

    /** Opens the camera if needed, then records into a new file; the time count starts at 0. */
    void startRecorder() throws IOException {
        // Any earlier recorder is released first; if stop freed the camera, the last cameraId is
        // opened again.
        releaseRecorder();
        if (camera == null) {
            initCamera(cameraId);
        }
        File dir = new File(AppConfig.CACHE_VIDEO_DIR);
        // The result of mkdirs is ignored; if the directory still does not exist, createTempFile
        // throws IOException.
        dir.mkdirs();
        // createTempFile gives each recording a unique name of the form recording<digits>.mp4, so
        // earlier files are not overwritten.
        recordFile = File.createTempFile("recording", ".mp4", dir);
        timeCount = 0;
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // MediaRecorder needs this order: sources, then output format, then size, bit rate and
        // encoders, then output file and preview, then prepare and start; calls out of order throw
        // IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        Camera.Size size = videoSize();
        if (size != null) {
            mediaRecorder.setVideoSize(size.width, size.height);
        }
        // 1024 * 1024 = 1,048,576 bits per second.
        mediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Rotation metadata for players: 270 for camera id 1 and 90 for any other id, matching the
        // portrait preview.
        mediaRecorder.setOrientationHint(cameraId == 1 ? 270 : 90);
        mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
        mediaRecorder.setPreviewDisplay(getHolder().getSurface());
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /** The widest supported size no wider than 640 pixels, else the narrowest; null if none is known. */
    @SuppressWarnings("unchecked")
    private Camera.Size videoSize() {
        Camera.Parameters parameters = camera.getParameters();
        // Null when the camera has no separate video sizes, in which case the preview sizes are
        // used.
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        if (sizes == null) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Sorting a copy leaves the list taken from the parameters unchanged.
        sizes = new ArrayList<Camera.Size>(sizes);
        Collections.sort(sizes, new SizeWidthComparator(this));
        // In the width order the doc describes, widths 1920, 1280, 640 and 320 give 640; with only
        // 1920 and 1280, the loop finds nothing and the last entry, 1280, is returned.
        for (Camera.Size size : sizes) {
            if (size.width <= 640) {
                return size;
            }
        }
        return sizes.get(sizes.size() - 1);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop fails when nothing was recorded yet; the file is then left as it is.
            }
            mediaRecorder.release();
            // Clearing the field makes later calls, such as the one from stop, do nothing.
            mediaRecorder = null;
        }
    }

    private void freeCamera() {
        if (camera != null) {
            // The preview is stopped before release, and the field is cleared so that initCamera
            // or startRecorder opens a new camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() throws IOException {
        // Valid only once the surface exists; callers check surfaceReady first or call from
        // surfaceCreated.
        camera.setPreviewDisplay(getHolder());
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Covers the case where initCamera ran before the surface was ready.
        if (camera != null) {
            try {
                startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Losing the surface ends any recording and frees the camera, which must then be reopened
        // by initCamera or startRecorder.
        stop();
    }
}
