/*
 * Registers through the app's screens and confirms the result in the backend's Db. A new phone
 * gets a user whose MD5 password matches and whose token the app keeps. A phone made beforehand
 * with Account.member stays on RegisterActivity and shows the sjh_yzc_qhqt_sjh message.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.register.RegisterActivity;
import com.jalvanor.qgy.ui.register.RegisterNextActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** Register (log-in screen → 快速注册 → phone → SMS code and password), signed in after; a registered phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void newPhoneRegistersAndIsSignedIn() {
        AppHost host = Account.open(LoginActivity.class);
        host.tap("id/kszc_tv");
        Account.key(host, "id/username_et", "13900000601");
        host.tap("id/next_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof RegisterNextActivity);
        host.tap("id/hq_btn");
        host.waitMillis(1000);
        host.type("id/sryzm_et", Account.sms("13900000601"));
        Account.key(host, "id/szmm_et", "abc123");
        host.tap("id/wczc_btn");
        host.waitMillis(2500);
        Db.User u = Account.db().find("phone", "13900000601");
        assertNotNull(u);
        assertTrue(Account.db().checkPassword(u, Db.md5Hex("abc123")));
        // isFinishing shows the register screen closed itself after success. userFor(appToken)
        // ties the token the app stored to the new user, so the app is signed in as that user.
        assertTrue(host.current().isFinishing());
        assertEquals(u, Account.db().userFor(Account.appToken()));
    }

    @Test
    public void registeredPhoneIsRefused() {
        Account.member("13900000602");
        AppHost host = Account.open(RegisterActivity.class);
        Account.key(host, "id/username_et", "13900000602");
        host.tap("id/next_btn");
        host.waitMillis(1000);
        // The refusal is checked two ways: the screen does not advance to RegisterNextActivity,
        // and the toast carries the resource string.
        assertTrue(host.current() instanceof RegisterActivity);
        assertEquals(host.current().getString(com.jalvanor.qgy.R.string.sjh_yzc_qhqt_sjh), Account.toast());
    }
}
