/*
 * Plays the WeChat and QQ apps for the tests. QQ only gets a signed-in user through its SDK. For
 * WeChat, weChat records the user and marks where answers start in WXAPIFactory's list of sent
 * requests; answers walks that list from the mark and turns each sign-in, share or payment request
 * into the Intent WeChat sends back, adding a note of what happened. The answered count is the
 * state the two share, and it makes sure each request is answered only once.
 */
package com.jalvanor.qgy.host;

import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.WeChatRoutes;

/**
 * The WeChat and QQ apps on the device, signed in as a user (wechat:OPENID=NICKNAME, qq:OPENID=NICKNAME). QQ answers
 * through its SDK's stand-in; WeChat answers each request the app sent it as its user agreeing would, by starting the
 * app's screen for WeChat's answers with it, as WeChat returns to the app that asked.
 */
final class OtherApps {
    /** WeChat's user {openid, nickname}, or null while WeChat is not on the device. */
    private String[] weChatUser;
    /** How many of the app's requests to WeChat have been answered (or were sent before it was there). */
    private int answered;

    /** WeChat is installed and signed in as openId, with that nickname on its profile. */
    void weChat(String openId, String nickname) {
        WXAPIFactory.setWXAppInstalled(true);
        weChatUser = new String[]{openId, nickname};
        // Starting at the list's current size means requests sent before WeChat was installed are
        // never answered, even later.
        answered = WXAPIFactory.sentRequests().size();
    }

    /** QQ is installed and signed in as openId, with that nickname on its profile. */
    static void qq(String openId, String nickname) {
        Tencent.setQQUser(openId, nickname);
    }

    /**
     * WeChat's answers to the requests the app sent it since the last call, each once, as the Intents that start the
     * app's WeChat screens: a sign-in is agreed to (a code from WeChat's OAuth stand-in), a share is sent, and a
     * payment is backed out of (nothing is paid). What WeChat did is noted.
     */
    List<Intent> answers(List<String> notes) {
        List<Intent> out = new ArrayList<>();
        List<BaseReq> sent = WXAPIFactory.sentRequests();
        // The index is kept within the list when the list has shrunk, so get never reads past its
        // end.
        answered = Math.min(answered, sent.size()); // a test cleared the list
        // With no WeChat user nothing is answered. The loop's increment also runs after continue,
        // so a request of an unknown type is passed over for good.
        for (; weChatUser != null && answered < sent.size(); answered++) {
            BaseReq req = sent.get(answered);
            BaseResp resp;
            String screen = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                // The code is issued by WeChatRoutes.authorize on the backend for this user's
                // openid and nickname.
                auth.code = WeChatRoutes.authorize(AppHost.backend(), weChatUser[0], weChatUser[1], "");
                resp = auth;
                notes.add("WeChat (" + weChatUser[1] + ") agrees to sign in to the app");
            } else if (req instanceof SendMessageToWX.Req) {
                resp = resp(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, BaseResp.ErrCode.ERR_OK);
                notes.add("WeChat (" + weChatUser[1] + ") sends the share: " + ((SendMessageToWX.Req) req).message.title);
            } else if (req instanceof PayReq) {
                // A payment is answered with ERR_USER_CANCEL and goes to the separate pay screen
                // instead of WXEntryActivity.
                resp = resp(ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL);
                screen = ".wxapi.WXPayEntryActivity";
                notes.add("WeChat (" + weChatUser[1] + ") shows the payment; its user backs out");
            } else {
                continue;
            }
            String app = RuntimeEnvironment.getApplication().getPackageName();
            // The screen's class name is the package followed by the screen suffix, so package p
            // gives p.wxapi.WXEntryActivity; WXAPIFactory.deliver pairs that Intent with the
            // response.
            out.add(WXAPIFactory.deliver(new Intent().setClassName(app, app + screen), resp));
        }
        return out;
    }

    /**
     * Builds an anonymous BaseResp whose getType reports the given command type and that has only
     * errCode set, which is all a share or payment answer carries here.
     */
    private static BaseResp resp(int type, int errCode) {
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = errCode;
        return resp;
    }
}
