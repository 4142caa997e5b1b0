package com.jalvanor.qgy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.host.AppHost;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.register.BindPhoneActivity;
import com.jalvanor.qgy.utils.PreferenceManager2;
import com.jalvanor.qgy.wxapi.WXEntryActivity;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Db;
import backend.WeChatRoutes;

/**
 * J4: log in with QQ (a QQ account not yet bound: bind a phone by SMS code) and with WeChat (an account bound
 * before: the code WeChat hands back is traded for the profile, then the log-in).
 */
@RunWith(RobolectricTestRunner.class)
public class J4ThirdPartyLoginTest {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Test
    public void qqAccountBindsAPhone() throws Exception {
        // what QQ answers for the account its user signs in with
        Tencent.handResult(new JSONObject().put("ret", 0).put("openid", "QQ0401").put("access_token", "qq-token")
                .put("expires_in", "7776000"));
        UserInfo.handResult(new JSONObject().put("nickname", "QQ玩家").put("figureurl_qq_1", "http://qq.example/0401.png"));
        AppHost host = Account.open(LoginActivity.class);
        host.tap("id/qq_layout");
        host.waitMillis(1000);
        assertTrue(host.current() instanceof BindPhoneActivity);

        Account.key(host, "id/sjh_et", "13900000401");
        host.tap("id/hq_btn");
        host.waitMillis(1000);
        Account.key(host, "id/yzm_et", Account.sms("13900000401"));
        host.tap("id/confirm_bind_btn");
        host.waitMillis(1500);
        Db.User u = Account.db().find("3", "QQ0401");
        assertEquals("13900000401", u.phoneNum);
        assertEquals("QQ玩家", u.nickName);
        assertEquals(u, Account.db().userFor(Account.appToken()));
    }

    @Test
    public void boundWeChatAccountLogsIn() {
        Db.User u = Account.member("13900000402");
        u.wechatAccount = "WX0402";
        AppHost start = new AppHost();
        start.launch(); // the start screen fetches the client properties: the app's WeChat app id and secret
        start.waitMillis(1000);
        WXAPIFactory.setWXAppInstalled(true);
        AppHost host = Account.open(LoginActivity.class);
        host.tap("id/wx_layout");
        SendAuth.Req asked = (SendAuth.Req) WXAPIFactory.sentRequests().get(WXAPIFactory.sentRequests().size() - 1);
        assertEquals("snsapi_userinfo", asked.scope);

        // the WeChat app: its user agrees, and it hands the app a code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = WeChatRoutes.authorize(AppHost.backend(), "WX0402", "微信玩家", "http://wx.example/0402.png");
        host.start(WXAPIFactory.deliver(new Intent(MyApplication.instance, WXEntryActivity.class), resp));
        host.waitMillis(2000);
        assertEquals(u, Account.db().userFor(Account.appToken()));
        assertEquals("WX0402", PreferenceManager2.getInstance().getUserWxUuid(MyApplication.instance));
    }
}
