/*
 * Logs in by phone and SMS code on VerificationLoginActivity. codeSentTo holds the steps shared up
 * to the code request. Each test then types either the code Account.sms reports or one that
 * differs from it.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.login.VerificationLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** Log in with phone and SMS code (log-in screen → 验证码登录); a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    /**
     * Returns after a 1000 ms wait, so the code has been sent before Account.sms reads it.
     */
    private static AppHost codeSentTo(String phone) {
        AppHost host = Account.open(LoginActivity.class);
        host.tap("id/verification_layout");
        assertTrue(host.current() instanceof VerificationLoginActivity);
        host.type("id/et_phone_num", phone);
        host.tap("id/tv_get_verification");
        host.waitMillis(1000);
        return host;
    }

    @Test
    public void smsCodeLogsIn() {
        Db.User u = Account.member("13900000501");
        AppHost host = codeSentTo("13900000501");
        host.type("id/et_verification", Account.sms("13900000501"));
        host.tap("id/btn_login");
        host.waitMillis(1500);
        assertTrue(host.current().isFinishing());
        assertEquals(u, Account.db().userFor(Account.appToken()));
    }

    @Test
    public void wrongCodeIsRefused() {
        Account.member("13900000502");
        AppHost host = codeSentTo("13900000502");
        // Picks a code that is sure to be wrong: if the real code is 000000 it types 111111, and
        // otherwise it types 000000.
        String wrong = Account.sms("13900000502").equals("000000") ? "111111" : "000000";
        host.type("id/et_verification", wrong);
        host.tap("id/btn_login");
        host.waitMillis(1500);
        assertEquals("验证码错误或已过期", Account.toast());
        // Checks that the refusal left the app signed out, not just that a message appeared.
        assertFalse(Account.appSignedIn());
    }
}
