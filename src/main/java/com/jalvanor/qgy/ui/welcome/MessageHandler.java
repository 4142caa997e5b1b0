/*
 * Handles a posted message by reading a user name and password from its data bundle and passing
 * them to GuideActivity.requestChatLogin together with GuideActivity's shared handler.
 */
package com.jalvanor.qgy.ui.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class MessageHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {

        // If the bundle is null, nothing is requested and the message is still reported as
        // unhandled.
        Bundle bundle = message.getData();
        if (bundle != null) {
            String username = bundle.getString(GuideActivity.USER_NAME_KEY);
            String password = bundle.getString(GuideActivity.PASSWORD_KEY);
            GuideActivity.requestChatLogin(username, password, GuideActivity.handler);
        }
        // Returning false lets the owning Handler's own handleMessage run after this callback.
        return false;
    }

}
