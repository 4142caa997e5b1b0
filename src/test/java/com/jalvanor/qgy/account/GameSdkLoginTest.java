/*
 * Drives the partner-game deep link from a cold start on a later run. The start screen hands the
 * link to the SDK log-in screen, which survives the splash timer and shows the game's name.
 * Tapping log-in returns the signed-in member's token and phone to the game as the start screen's
 * result. An empty sdkType must still reach the same screen.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.gamesdk.GameSdkLoginActivity;
import com.jalvanor.qgy.ui.welcome.GuideActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/**
 * After the first run, a partner game opens qgy://SDKLogin?appid=..&sdkType=..; the start screen opens the game SDK log-in page,
 * which shows the game; the signed-in member taps 登录 and the game gets the member's token back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkLoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void partnerGameGetsTheMembersToken() {
        Db.User u = Account.signedIn("13900000901");
        // A first-in value of "1" skips the first-run guide, so the splash with its countdown is
        // shown instead.
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1"); // a later start: the splash counts down
        AppHost host = new AppHost();
        host.open("qgy://SDKLogin?appid=100001&sdkType=1"); // the start screen opens the SDK's log-in for its result
        assertTrue(host.current() instanceof GameSdkLoginActivity);
        host.waitMillis(3500); // past the splash's 3 s
        // The splash timer must not replace the SDK screen that the link opened.
        assertTrue(host.current() instanceof GameSdkLoginActivity);
        assertEquals("极速赛车", ((TextView) host.find("id/tv_game_name")).getText().toString());
        Activity guide = host.tap("id/tv_login"); // the log-in hands the member to the start screen, which answers the game
        assertTrue(guide instanceof GuideActivity);
        // The start screen finishes with this code for the calling game.
        assertEquals(2000, shadowOf(guide).getResultCode());
        // The returned token must map back to the signed-in member on the backend.
        assertEquals(u, Account.db().userFor(shadowOf(guide).getResultIntent().getStringExtra("token")));
        assertEquals("13900000901", shadowOf(guide).getResultIntent().getStringExtra("phoneNum"));
    }

    @Test
    public void linkWithAnEmptySdkTypeOpensTheLogIn() {
        AppPreferences.getInstance().setFirstIn(MyApplication.instance, "1");
        AppHost host = new AppHost();
        // sdkType is present but empty, which must still lead to the log-in screen.
        host.open("qgy://SDKLogin?appid=100001&sdkType=");
        assertTrue(host.current() instanceof GameSdkLoginActivity);
    }
}
