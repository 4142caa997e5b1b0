package com.jalvanor.qgy.qrpush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.CameraManager;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Db;

/** The scanner screen opened as Home opens it, its surface made ready, and a QR image held to its camera. */
final class Scan {
    static final String PHONE = "13800000001";

    /** Starts a session on the stand-in and stores its reply the way the app's log-in does. */
    static Db.User signIn() {
        return Backend.signIn(AppHost.backend().db.find("phone", PHONE), Db.md5Hex("123456"));
    }

    /** HomeFragment's QR button: startActivityWithBundle(activity, null, QrCodeActivity.class); then the preview surface appears. */
    static AppHost open() {
        // The device plays the screen's beep: any sound loads as a 0.2 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class));
        SurfaceView preview = (SurfaceView) host.current().findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) { // the surface is ready
            c.surfaceCreated(holder);
        }
        host.idle();
        return host;
    }

    /** Hands the camera one preview frame showing a QR code of text (made by zxing), and waits for the decode. */
    static AppHost show(AppHost host, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height, side = Math.min(w, h) / 2;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 0xff);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (qr.get(x, y)) frame[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
            }
        }
        int dialogs = ShadowDialog.getShownDialogs().size(), toasts = ShadowToast.shownToastCount();
        shadowOf(camera).invokePreviewCallback(frame);
        // decoded and acted on: a dialog, a toast or a started screen
        until(() -> ShadowDialog.getShownDialogs().size() > dialogs || ShadowToast.shownToastCount() > toasts
                || shadowOf(host.current()).peekNextStartedActivity() != null);
        return host;
    }

    /** Lets real time pass (decode thread, the stand-in's replies) until done holds, 5 s at most; started screens are not followed. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** The screen the scanner started last, or null. */
    static Intent started(AppHost host) {
        return shadowOf(host.current()).getNextStartedActivity();
    }

    /** The dialog shown last, and a view in it. */
    static TextView inDialog(int id) {
        return (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }
}
