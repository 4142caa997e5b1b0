/*
 * A process-wide singleton: call init once, then get everywhere. The required order is openDriver
 * (which opens the camera and, the first time, picks sizes), then startPreview, then
 * requestPreviewFrame or requestAutoFocus each time a frame or focus is wanted, then stopPreview
 * and finally closeDriver. Every request checks camera and previewing, so calls out of order are
 * ignored. getFramingRect and buildLuminanceSource depend on the screen size read during the first
 * openDriver.
 */
package com.jalvanor.qgy.account;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.jalvanor.qgy.a.CroppedLuminanceSource;
import com.jalvanor.qgy.interfaces.camera.CameraAutoFocusCallback;
import com.jalvanor.qgy.interfaces.camera.CameraPreviewCallback;

import java.io.IOException;

/**
 * The QR scanner's camera: opens the back camera onto the preview surface, runs the preview, hands
 * single preview frames and auto-focus results to a Handler, and maps the on-screen scan frame onto
 * the frames. Frames come from the camera device; on a test host the test hands them in through
 * the camera's preview callback.
 */
public final class CameraManager {

    /**
     * Holds the Context given to the first init call for the life of the process.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private final CameraConfigManager configManager;
    private final CameraPreviewCallback previewCallback;
    /**
     * Created once; its handler is swapped on each focus request.
     */
    private final CameraAutoFocusCallback autoFocusCallback = new CameraAutoFocusCallback();
    private Camera camera;
    /**
     * Stays true after closeDriver, so sizes are chosen only on the first open and reused after
     * later opens.
     */
    private boolean initialized;
    private boolean previewing;
    /**
     * Computed once on first use, then cached.
     */
    private Rect framingRect;

    /** Creates the one instance on first call; later calls keep it. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    /** The instance made by init, or null before init. */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
        configManager = new CameraConfigManager(context);
        previewCallback = new CameraPreviewCallback(configManager, true);
    }

    /** Opens the back camera if it is not open and shows its preview on the holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null when the device has no back camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
        }
        camera.setPreviewDisplay(holder);
        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(camera);
        }
        // Applied on every open, because after closeDriver a new Camera object is in use.
        configManager.setDesiredCameraParameters(camera);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // After a reopen, startPreview must be called again.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // Requests made before the stop lose their handler here; the next request sets a new
            // one.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (arg1 width, arg2 height, obj the bytes). */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            // One-shot: only a single frame is delivered, so the caller must request again for the
            // next frame.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Focuses once; handler gets message what 1.5 s after focusing ends. */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // A camera without auto focus refuses; scanning goes on at fixed focus.
            }
        }
    }

    /**
     * The scan frame in screen pixels: a centred square of five eighths of the screen's short side.
     * Null until the camera has been opened once.
     */
    public Rect getFramingRect() {
        Point screen = configManager.getScreenResolution();
        if (screen == null) {
            return null;
        }
        if (framingRect == null) {
            // A 1080x1920 screen gives side 675, left 202 and top 622, so the rect is (202, 622,
            // 877, 1297).
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The part of an upright (portrait) frame of width x height under the scan frame, or the whole
     * frame before the camera has been opened.
     */
    public CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect frame = getFramingRect();
        Point screen = configManager.getScreenResolution();
        if (frame == null) {
            return new CroppedLuminanceSource(data, width, height, 0, 0, width, height);
        }
        // Scales screen coordinates proportionally to the frame. For a 540x960 frame, the rect
        // above becomes (101, 311, 438, 648).
        Rect rect = new Rect(frame.left * width / screen.x, frame.top * height / screen.y,
                frame.right * width / screen.x, frame.bottom * height / screen.y);
        // Clips the rect to the frame; if there is no overlap at all, the whole frame is used.
        if (!rect.intersect(0, 0, width, height)) {
            rect.set(0, 0, width, height);
        }
        return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
    }

    public void openLight() {
        // Torch mode keeps the flash on continuously.
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        // Does nothing while the camera is closed.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
