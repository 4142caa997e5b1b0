/*
 * Keeps the scan state in one field and drives two loops through CameraManager: preview frames
 * sent to the DecodeThread's handler, and focus requests that come back here as auto_focus. The
 * constructor starts the decode thread before the first frame is asked for, since frames go to
 * decodeThread.getHandler(). quitSynchronously ends both loops and the thread.
 * restartPreviewAndDecode acts only from SUCCESS, not from DONE.
 */
package com.jalvanor.qgy.service.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CameraManager;
import com.jalvanor.qgy.interfaces.camera.ViewfinderResultCallback;
import com.jalvanor.qgy.service.qrcode.DecodeThread;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * Runs the scan loop of QrCodeActivity on the UI thread: one preview frame at a time goes to the
 * DecodeThread; a failed frame asks for the next one, a found code goes to activity.handleDecode
 * and the loop waits until restartPreviewAndDecode. While scanning, the camera focuses again each
 * time a focus ends.
 */
public final class CaptureHandler extends Handler {

    /**
     * PREVIEW means a frame is out for decoding and focus repeats. SUCCESS means a code was found
     * and nothing is requested. DONE is set by quitSynchronously.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QrCodeActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureHandler(QrCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
                new ViewfinderResultCallback(activity.getViewfinderView()));
        decodeThread.start();
        // SUCCESS comes first so the guard in restartPreviewAndDecode passes and the first frame
        // and focus are requested. Starting in PREVIEW would request nothing.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus is re-armed only while scanning, so the focus loop ends by itself after a
            // success or a quit.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            // Without a bundle the activity gets a null bitmap.
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP_KEY);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    /** Stops the preview and the decode thread, and drops results still queued. */
    public void quitSynchronously() {
        // DONE is set first so an auto_focus message arriving later does not request focus again.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // Leaving now; the thread ends on its own.
        }
        // These run after join, so the decode thread can post no more results once these are
        // dropped.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    /** After a found code, asks for frames and focus again; does nothing while scanning. */
    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}
