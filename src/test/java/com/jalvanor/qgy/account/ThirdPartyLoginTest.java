/*
 * Signs in through QQ and WeChat by giving host.step a scripted account before tapping the log-in
 * row. It then reads the backend's Db to see which user the app's token belongs to. The QQ test
 * starts with no user for its account and expects a new one carrying the bound phone and QQ's
 * nickname. The WeChat test binds WX0402 to an existing member first.
 */
package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.register.BindPhoneActivity;
import com.jalvanor.qgy.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;

/**
 * Log in with QQ (a QQ account not yet bound: bind a phone by SMS code) and with WeChat (an account bound
 * before: the code WeChat hands back is traded for the profile, then the log-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void qqAccountBindsAPhone() throws Exception {
        AppHost host = Account.open(LoginActivity.class);
        host.step("qq:QQ0401=QQ玩家"); // QQ's user signs in with the account QQ0401
        host.step("tap:id/qq_layout");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof BindPhoneActivity);

        Account.key(host, "id/sjh_et", "13900000401");
        host.tap("id/hq_btn");
        host.waitMillis(1000);
        Account.key(host, "id/yzm_et", Account.sms("13900000401"));
        host.tap("id/confirm_bind_btn");
        host.waitMillis(1500);
        // The user is looked up by the field "3" with the QQ account as its value. The matching
        // phone and nickname show the bind joined both sources.
        Db.User u = Account.db().find("3", "QQ0401");
        assertEquals("13900000401", u.phoneNum);
        assertEquals("QQ玩家", u.nickName);
        assertEquals(u, Account.db().userFor(Account.appToken()));
    }

    @Test
    public void boundWeChatAccountLogsIn() throws Exception {
        Db.User u = Account.member("13900000402");
        u.wechatAccount = "WX0402";
        AppHost start = new AppHost();
        start.launch(); // the start screen fetches the client properties: the app's WeChat app id and secret
        start.waitMillis(1000);
        // The log-in screen opens only after the start screen's wait, so the WeChat id and secret
        // fetched there are in place when wx_layout is tapped.
        AppHost host = Account.open(LoginActivity.class);
        host.step("wechat:WX0402=微信玩家"); // its user agrees: WeChat hands the app a code
        host.step("tap:id/wx_layout");
        host.waitMillis(2000);
        assertEquals(u, Account.db().userFor(Account.appToken()));
        // The app also stores the WeChat account itself, which can be read back through
        // getUserWxUuid.
        assertEquals("WX0402", AppPreferences.getInstance().getUserWxUuid(MyApplication.instance));
    }
}
