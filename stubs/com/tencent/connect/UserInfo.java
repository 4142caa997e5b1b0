// Stand-in for the QQ open SDK's UserInfo, which is not served; only the constructor and the
// obfuscated a(listener) (= getUserInfo) this app calls. QQ's profile service can't be reached
// from this host: without a valid session the listener gets an error saying so; with one, it gets
// the profile a test handed in (a JSONObject as QQ returns it), else an error.
package com.tencent.connect;

import android.app.Activity;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayDeque;
import java.util.Queue;

public class UserInfo {

    private static final Queue<Object> handed = new ArrayDeque<Object>();

    private final QQToken token;

    public UserInfo(Activity activity, QQToken token) {
        this.token = token;
    }

    /** For tests: the profile the next a(listener) with a valid session reports, in turn. */
    public static synchronized void handResult(Object profile) {
        handed.add(profile);
    }

    /** getUserInfo. */
    public void a(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError("not logged in to QQ"));
            return;
        }
        Object profile;
        synchronized (UserInfo.class) {
            profile = handed.poll();
        }
        if (profile == null) {
            listener.onError(new UiError("QQ service unreachable"));
        } else {
            listener.onComplete(profile);
        }
    }
}
