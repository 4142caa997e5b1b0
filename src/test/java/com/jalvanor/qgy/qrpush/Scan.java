/*
 * Helpers that drive the QR scanner screen for the tests. The usual order is signIn when the case
 * needs a member, open to start QrCodeActivity through an AppHost, show to feed a decoded frame,
 * and then started or inDialog to read the result. until is the shared wait: decoding and server
 * replies run on other threads, while Robolectric's main looper only advances when it is idled. It
 * therefore alternates idling the looper with real sleeps.
 */
package com.jalvanor.qgy.qrpush;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.host.Backend;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Db;

/** The scanner screen opened as Home opens it, its surface made ready, and a QR image held to its camera. */
final class Scan {
    /**
     * The phone of the member that signIn uses; the coin test signs in another member through
     * Backend.member instead.
     */
    static final String PHONE = "13800000001";

    /** Starts a session on the stand-in and stores its reply the way the app's log-in does. */
    static Db.User signIn() {
        return Backend.signIn(AppHost.backend().db.find("phone", PHONE), Db.md5Hex("123456"));
    }

    /** HomeFragment's QR button: startActivityWithBundle(activity, null, QrCodeActivity.class); the host readies its surface. */
    static AppHost open() {
        AppHost host = new AppHost();
        host.start(new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class));
        return host;
    }

    /** Hands the camera one preview frame showing a QR code of text, and waits for the decode. */
    static AppHost show(AppHost host, String text) throws Exception {
        // Counts are taken before the frame is fed, so the wait looks for a new dialog or toast,
        // not one left by an earlier show in the same test (the voucher test shows twice).
        int dialogs = ShadowDialog.getShownDialogs().size(), toasts = ShadowToast.shownToastCount();
        AppHost.camera(text);
        // decoded and acted on: a dialog, a toast or a started screen
        until(() -> ShadowDialog.getShownDialogs().size() > dialogs || ShadowToast.shownToastCount() > toasts
                || shadowOf(host.current()).peekNextStartedActivity() != null);
        return host;
    }

    /** Lets real time pass (decode thread, the stand-in's replies) until done holds, 5 s at most; started screens are not followed. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // The deadline is 5000 ms of wall time; because this is a do-while, even a condition that
        // already holds gets one 50 ms idle and sleep.
        long end = System.currentTimeMillis() + 5000;
        do {
            // Idling runs the main-looper tasks due within 50 ms, and the sleep then lets
            // background threads post their results.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // A final idle runs whatever was posted last; nothing is thrown on timeout, so a caller's
        // assertion reports the failure.
        ShadowLooper.idleMainLooper();
    }

    /** The screen the scanner started last, or null. */
    static Intent started(AppHost host) {
        // Removes the intent it returns, so a second call gives the next started screen or null.
        return shadowOf(host.current()).getNextStartedActivity();
    }

    /** The dialog shown last, and a view in it. */
    static TextView inDialog(int id) {
        // The id must name a TextView in the latest dialog; otherwise the view is null and the
        // caller's getText fails.
        return (TextView) ShadowDialog.getLatestDialog().getWindow().findViewById(id);
    }
}
