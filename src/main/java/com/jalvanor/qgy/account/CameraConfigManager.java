/*
 * Holds the two sizes the scanner needs. initFromCameraParameters must run first: it records the
 * screen size and picks a preview size. setDesiredCameraParameters then applies that size along
 * with a 90° display rotation. Both getters return null until the first call.
 */
package com.jalvanor.qgy.account;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the camera preview size for the QR scanner: of the sizes the camera offers, the one whose
 * area is closest to the screen's, the screen taken in landscape as the camera delivers frames.
 */
public final class CameraConfigManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /** Reads the screen size and chooses the preview size; call once per opened camera. */
    void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        // Taking long and short sides lets a portrait screen be compared against landscape preview
        // sizes.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size current = parameters.getPreviewSize();
        // Used when the camera lists no sizes: the current preview size, or else the screen in
        // landscape.
        Point best = current == null ? new Point(longSide, shortSide) : new Point(current.width, current.height);
        if (sizes != null) {
            long screenArea = (long) longSide * shortSide;
            long bestDiff = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // For a 1920x1080 screen (2,073,600 px): 1920x1080 gives diff 0 and wins over
                // 1280x720, which gives diff 1,152,000. Using long avoids int overflow, and the
                // strict < keeps the first listed size on ties.
                long diff = Math.abs((long) size.width * size.height - screenArea);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = new Point(size.width, size.height);
                }
            }
        }
        cameraResolution = best;
    }

    /** Sets the chosen preview size and turns the picture upright for a portrait screen. */
    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Applies the size chosen by initFromCameraParameters.
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        // Rotates only what the screen shows; the preview frame bytes stay landscape.
        camera.setDisplayOrientation(90);
    }

    /** Preview size in camera (landscape) pixels: x is the long side. */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /** Screen size in pixels as the screen is held. */
    public Point getScreenResolution() {
        return screenResolution;
    }
}
