/*
 * Handles DynamicMessageActivity's handler messages. A message with what 68 loads conversations if
 * none are held yet, and otherwise refreshes the chat adapter when one exists. Any other message
 * increments count.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler implements Handler.Callback {
    final DynamicMessageActivity activity;

    MessageHandler(DynamicMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 68) {
            if (activity. conversations.size() == 0) {
                activity. loadConversations();
            } else {
                if (activity.chatAdapter != null) {
                    activity.chatAdapter.notifyDataSetChanged();
                }
            }
        }
        else {
            activity. count++;
            // The empty layout needs two such messages. For example, a first message leaves count
            // at 1 with the list still visible; the second resets count to 0 and shows the empty
            // layout.
            if (activity.count == 2) {
                activity.count = 0;
                activity.mListLayout.setVisibility(View.GONE);
                activity.mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
