// Stand-in for the QQ open SDK's UserInfo, which is not served; only the constructor and the
// obfuscated a(listener) (= getUserInfo) this app calls. QQ's profile service is the QQ stand-in's
// (Tencent.nickname): with a valid session whose access token the QQ app handed out, the listener gets
// that user's profile as QQ returns it (the fields this app reads; the stand-in has no avatar:
// its address is empty), else an error.
package com.tencent.connect;

import android.app.Activity;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Activity activity, QQToken token) {
        this.token = token;
    }

    /** getUserInfo. */
    public void a(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError("not logged in to QQ"));
            return;
        }
        String nickname = Tencent.nickname(token.getOpenId(), token.getAccessToken());
        if (nickname == null) {
            listener.onError(new UiError("invalid access token"));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("nickname", nickname).put("figureurl_qq_1", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
