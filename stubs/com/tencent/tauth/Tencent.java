// Stand-in for the QQ open SDK's Tencent class, which is not served; only the members this app
// calls, under the names it calls them (some obfuscated: b = login, eP = logout, agT = isSessionValid,
// agS = getQQToken, id = setOpenId, aE = setAccessToken). A login answers as c_2 describes.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent extends c_2 {

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Hands an activity result to the SDK. The stand-in never starts a QQ screen, so there is no
     * result of its own to report: it does nothing and answers false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        return false;
    }

    /** login(activity, scope, listener). */
    public void b(Activity activity, String scope, IUiListener listener) {
        answer(listener, true);
    }

    /** logout: forgets the session. */
    public void eP(Context context) {
        token.clear();
    }

    /** isSessionValid. */
    public boolean agT() {
        return token.isSessionValid();
    }

    /** getQQToken. */
    public QQToken agS() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void id(String openId) {
        setOpenId(openId);
    }

    /** expiresIn is in seconds, as QQ's login response gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void aE(String accessToken, String expiresIn) {
        setAccessToken(accessToken, expiresIn);
    }
}
