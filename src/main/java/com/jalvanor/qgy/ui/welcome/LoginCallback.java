/*
 * Chat login result handler. On success it loads groups and conversations into the chat client. On
 * error code 202 it posts the user name and password to the given handler under GuideActivity's
 * bundle keys. Any other error is only logged.
 */
package com.jalvanor.qgy.ui.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

final class LoginCallback implements EMCallBack {
    final String userName;
    final String password;
    final Handler handler;

    LoginCallback(String userName, String password,
                  Handler handler) {
        this.userName = userName;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        // Loading runs only after a successful login, so local groups and conversations become
        // available after that point.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Log.d("main", "登录聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String error) {
        Log.d("main", "登录聊天服务器失败！");
        if (code == 202) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(GuideActivity.USER_NAME_KEY, this.userName);
            bundle.putString(GuideActivity.PASSWORD_KEY, this.password);
            message.setData(bundle);
            // handler must be non-null whenever this error code arrives.
            this.handler.sendMessage(message);
        }
    }
}
