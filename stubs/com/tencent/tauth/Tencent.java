// Stand-in for the QQ open SDK's Tencent class, which is not served; only the members this app
// calls, under the names it calls them (some obfuscated: b(activity, scope, listener) = login,
// b(activity, params, listener) = shareToQQ, eP = logout, agT = isSessionValid, agS = getQQToken).
// The SDK hands a share or login to the device's QQ app. With none (the default), the listener gets
// the error the SDK reports when it cannot reach QQ. Once the host has put one there, signed in as a
// user (setQQUser: the start's qq: step or a test), a login answers that user's openid and a new
// access token, and a share answers done, as QQ does when its user goes on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tencent {

    static final String NO_QQ = "QQ is not installed";

    /** The QQ app's user {openid, nickname}, or null when there is no QQ app. */
    private static String[] qqUser;
    /** Access tokens the QQ app handed out -> {openid, nickname}. */
    private static final Map<String, String[]> tokens = new HashMap<String, String[]>();

    /** For the host: the device's QQ app is installed and signed in as openId (nickname on its profile); null: none. */
    public static synchronized void setQQUser(String openId, String nickname) {
        qqUser = openId == null ? null : new String[]{openId, nickname};
    }

    /** QQ's profile service: the nickname of the user that accessToken was handed to for openId, else null. */
    public static synchronized String nickname(String openId, String accessToken) {
        String[] user = tokens.get(accessToken);
        return user != null && user[0].equals(openId) ? user[1] : null;
    }

    /** shareToQQ: params as the app fills them; the outcome goes to listener. */
    public void b(Activity activity, Bundle params, IUiListener listener) {
        // params are ignored, so the outcome depends only on whether a QQ user is set, unlike the
        // QQ SDK, which builds the share from them.
        answer(listener, false);
    }

    static void answer(IUiListener listener, boolean login) {
        JSONObject response = null;
        synchronized (Tencent.class) {
            if (qqUser != null) {
                try {
                    response = new JSONObject().put("ret", 0);
                    if (login) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(token, qqUser);
                        response.put("openid", qqUser[0]).put("access_token", token).put("expires_in", 7776000);
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (listener == null) {
            return;
        }
        if (response == null) {
            listener.onError(new UiError(NO_QQ));
        } else {
            listener.onComplete(response);
        }
    }

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // appId and context are ignored here, whereas the QQ SDK binds the instance it returns to
        // that app id.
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

    /** expiresIn is in seconds, as QQ's login response gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }
}
