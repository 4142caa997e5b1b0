/*
 * Runs the daily sign-in from its own screen for a member holding 100 points. The day counter
 * reads 0 first. One tap on the sign button must show the success status in the dialog, raise the
 * balance to 105 and the counter to 1. The backend's banner call must then report the day as
 * signed.
 */
package com.jalvanor.qgy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.sign.SignActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** The daily sign-in screen, signed once for the day's points. */
@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void signInForPoints() {
        // The member comes back signed in both on the backend and in the app, so the screen's
        // calls carry its token.
        Db.User u = Mall.member("13800001601", 100);
        AppHost host = Mall.open(SignActivity.class, null); // the home's floating sign button
        assertEquals("0", Mall.text(host, "id/tv_days"));
        host.tap("id/btn_sign");
        host.waitMillis(1500);
        assertEquals("签到成功", ((TextView) Mall.inDialog(R.id.tv_sign_status)).getText().toString());
        // One sign-in adds 5 points: 100 before, 105 after; the record read here is the one the
        // backend changed.
        assertEquals(105, u.integral);
        assertEquals("1", Mall.text(host, "id/tv_days"));
        // Checks the server's own view of the day through a call of its own, apart from what the
        // screen shows.
        JsonObject banner = Mall.post(u, "sign_show_banner").getAsJsonObject("data");
        assertTrue(banner.get("signed").getAsBoolean());
    }
}
