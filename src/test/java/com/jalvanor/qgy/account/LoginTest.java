/*
 * Logs in with phone and password against the test backend. The right password closes the screen,
 * marks the app signed in and stores a token for that member. A wrong one shows the server's
 * message and leaves the app signed out.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** Log in with phone and password on the log-in screen the Me tab opens; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void phoneAndPasswordLogIn() {
        // Created but not signed in, so only the log-in screen can produce a token.
        Db.User u = Account.member("13900000301");
        AppHost host = Account.open(LoginActivity.class);
        host.type("id/username_et", "13900000301");
        host.type("id/password_et", "123456");
        host.tap("id/login_btn");
        // Gives the log-in request and its reply time to finish.
        host.waitMillis(1500);
        assertTrue(host.current().isFinishing());
        assertTrue(Account.appSignedIn());
        // The stored token must be the one the backend issued to this member.
        assertEquals(u, Account.db().userFor(Account.appToken()));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Account.member("13900000302");
        AppHost host = Account.open(LoginActivity.class);
        host.type("id/username_et", "13900000302");
        host.type("id/password_et", "654321");
        host.tap("id/login_btn");
        host.waitMillis(1500);
        // The toast carries the backend's refusal text unchanged.
        assertEquals("密码错误", Account.toast());
        assertFalse(host.current().isFinishing());
        assertFalse(Account.appSignedIn());
    }
}
