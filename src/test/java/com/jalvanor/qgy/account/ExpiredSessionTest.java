/*
 * Ends a member's session on the backend by logging in again there, then makes the nickname
 * screen's save meet the expired-session answer. The tests tap the re-login dialog's two buttons.
 * "Again" must lead to a working log-in with the phone already filled in; "exit" must clear the
 * app's session and send one exitLoginAction broadcast.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.UpdateNickNameActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Db;

/**
 * A call answered 1011 (the session ended: the member logged in on another phone) shows the re-login dialog;
 * 重新登录 opens the log-in screen with the phone filled in, 退出 signs the app out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /** The member's session ended elsewhere; the nickname screen's save meets it. */
    private static AppHost expiredOnSave(String phone) {
        Db.User u = Account.signedIn(phone);
        // The new backend login replaces the token the app holds, so the app's next call is
        // answered as an ended session.
        Account.db().login(u); // logged in on another phone: the app's token is no longer live
        AppHost host = Account.open(UpdateNickNameActivity.class);
        host.type("id/nickname_et", "新名字");
        host.tap("id/save_btn");
        host.waitMillis(1000);
        return host;
    }

    @Test
    public void logInAgain() {
        AppHost host = expiredOnSave("13900000801");
        // Throws if the re-login dialog did not appear after the save.
        Account.tapInDialog("again_login_tv");
        host.idle();
        assertTrue(host.current() instanceof LoginActivity);
        // The phone stored by Account.signedIn is what the log-in screen prefills.
        assertEquals("13900000801", ((EditText) host.find("id/username_et")).getText().toString());
        host.type("id/password_et", "123456");
        host.tap("id/login_btn");
        host.waitMillis(1500);
        // After logging in again, the app's new token must belong to the same member.
        assertEquals(Account.db().find("phone", "13900000801"), Account.db().userFor(Account.appToken()));
    }

    @Test
    public void exit() {
        AppHost host = expiredOnSave("13900000802");
        List<String> heard = new ArrayList<>();
        // The receiver is registered before the tap, so the broadcast sent by exit is caught.
        MyApplication.instance.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("exitLoginAction"));
        Account.tapInDialog("exit_tv");
        host.idle();
        assertFalse(Account.appSignedIn());
        assertEquals("", Account.appToken());
        // Exactly one exitLoginAction broadcast is expected per exit.
        assertEquals(1, heard.size());
    }
}
