// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient, which is not served. There is no chat
// server: login accepts any non-empty user name and password and records the user (error 101/102 for an
// empty name/password, 200 when a user is already logged in, as the SDK answers); logout forgets the
// user. Callbacks run on the main thread. Only the members the code calls, plus getCurrentUser.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static final int USER_ALREADY_LOGIN = 200;
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        final int code;
        final String error;
        synchronized (this) {
            if (TextUtils.isEmpty(username)) {
                code = INVALID_USER_NAME;
                error = "Invalid user name";
            } else if (TextUtils.isEmpty(password)) {
                code = INVALID_PASSWORD;
                error = "Invalid password";
            } else if (currentUser != null) {
                code = USER_ALREADY_LOGIN;
                error = "User is already login";
            } else {
                // There is no account check, so any non-empty password succeeds for any name. The
                // SDK verifies the credentials with the chat server and reports failures such as a
                // wrong password.
                code = 0;
                error = null;
                currentUser = username;
            }
        }
        if (callback == null) {
            return;
        }
        handler.post(() -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        });
    }

    /** unbindToken (stop push to this device) has no meaning here. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
