/*
 * Checks that the log-in screens refuse bad input locally. A seven-digit phone gets a toast and no
 * SMS code, and a five-character password gets a toast while the app keeps no token.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.login.VerificationLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the log-in screens make before asking the server: a malformed phone, a short password. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @BeforeClass
    public static void backend() {
        // Starts the test backend once, before any screen makes a request.
        AppHost.backend();
    }

    @Test
    public void malformedPhoneGetsNoCode() {
        AppHost host = Account.open(VerificationLoginActivity.class);
        host.type("id/et_phone_num", "1390000");
        host.tap("id/tv_get_verification");
        host.waitMillis(500);
        assertEquals(host.current().getString(R.string.please_ok_phone), Account.toast());
        // A null here means the backend never received a code request for that phone.
        assertNull(Account.sms("1390000"));
    }

    @Test
    public void shortPasswordIsNotSent() {
        Account.member("13900000303");
        AppHost host = Account.open(LoginActivity.class);
        host.type("id/username_et", "13900000303");
        host.type("id/password_et", "12345");
        host.tap("id/login_btn");
        assertEquals(host.current().getString(R.string.mmbnxylw), Account.toast());
        // An empty token means the app stored no log-in reply.
        assertEquals("", Account.appToken());
    }
}
