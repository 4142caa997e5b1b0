/*
 * Drives the forgotten-password flow end to end for a member made through Account.member. The
 * picture code is read back from the CheckCodeView and the SMS code from Account.sms, and the new
 * password is then checked against the backend's Db. Each step waits with host.waitMillis so the
 * replies arrive before the screen type is asserted.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.password.FindPasswordFinishActivity;
import com.jalvanor.qgy.ui.password.FindPasswordMessageVerCodeActivity;
import com.jalvanor.qgy.ui.password.UpdatePasswordSuccessActivity;
import com.jalvanor.qgy.widget.CheckCodeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/** Forgotten password (log-in screen → 忘记密码 → picture code → SMS code → new password twice) → log in again. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void smsCodeSetsANewPassword() {
        Db.User u = Account.member("13900000701");
        AppHost host = Account.open(LoginActivity.class);
        host.tap("id/wjmm_tv");
        host.type("id/sjh_et", "13900000701");
        host.tap("id/check_code_view"); // a new code, as a user asks for one he can't read
        StringBuilder shown = new StringBuilder();
        // The picture code is the view's digits joined in order, so getCheckNum() of {4, 0, 7, 1}
        // gives "4071". It is read after the tap, so it matches the code now on screen.
        for (int d : ((CheckCodeView) host.find("id/check_code_view")).getCheckNum()) shown.append(d);
        host.type("id/yzm_et", shown.toString());
        host.tap("id/next_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof FindPasswordMessageVerCodeActivity);
        host.tap("id/hq_btn");
        host.waitMillis(1000);
        host.type("id/yzm_et", Account.sms("13900000701"));
        host.tap("id/next_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof FindPasswordFinishActivity);

        // The two entries differ on purpose: the first tap on wc_btn must be refused with
        // psw_not_same_cxsr and keep the screen open, so only the confirmation field is retyped
        // afterwards.
        host.type("id/sr_xmm_et", "newpw1");
        host.type("id/zcsr_xmm_et", "newpw2");
        host.tap("id/wc_btn");
        assertEquals(host.current().getString(R.string.psw_not_same_cxsr), Account.toast());
        host.type("id/zcsr_xmm_et", "newpw1");
        host.tap("id/wc_btn");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof UpdatePasswordSuccessActivity);
        // The stored password is compared as an MD5 hex digest. The check that 123456 no longer
        // matches shows the new password replaced the old one.
        assertTrue(Account.db().checkPassword(u, Db.md5Hex("newpw1")));
        assertFalse(Account.db().checkPassword(u, Db.md5Hex("123456")));
        host.tap("id/gjqdl_btn");
        assertTrue(host.current() instanceof LoginActivity);
    }
}
