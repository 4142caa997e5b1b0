package com.jalvanor.qgy.ui.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * Result of the chat-server login.
 */
final class LoginCallback implements EMCallBack {
    final String userName;
    final String password;
    final Handler handler;

    LoginCallback(String paramString1, String paramString2,
                  Handler paramHandler) {
        this.userName = paramString1;
        this.password = paramString2;
        this.handler = paramHandler;
    }

    @Override
    public void onSuccess() {
        // After login succeeds, the groups and conversations are loaded into the chat client.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("main", "登录聊天服务器成功！");
    }

    @Override
    public void onProgress(int paramInt, String paramString) {
    }

    @Override
    public void onError(int paramInt, String paramString) {
        Log.d("main", "登录聊天服务器失败！");
        // Only error 202 is passed on. Its message carries the user name and password so the
        // handler can act on them; other errors are only logged.
        if (paramInt == 202) {
            Message localMessage = new Message();
            Bundle localBundle = new Bundle();
            localBundle.putString(GuideActivity.USER_NAME_KEY, this.userName);
            localBundle.putString(GuideActivity.PASSWORD_KEY, this.password);
            localMessage.setData(localBundle);
            this.handler.sendMessage(localMessage);
        }
    }
}
