/*
 * Turns the push reply into debug log lines under the ChatActivity tag: the server code and
 * message on a reply, the Volley error text on failure.
 */
package com.jalvanor.qgy.ui.dynamic.chat;

import android.util.Log;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

/**
 * Reply to the push that tells the peer a chat message was sent. The chat itself does not depend
 * on it, so the outcome is only logged.
 */
class SendPushCallback implements BaseRequest.ResponseListener<CommontResponseEntity> {
    final ChatActivity activity;

    SendPushCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CommontResponseEntity response) {
        // Logged whatever the code is, because success is not checked here.
        Log.d("ChatActivity", "push " + response.getCode() + " " + response.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("ChatActivity", "push failed: " + error);
    }
}
