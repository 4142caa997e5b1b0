/*
 * Reacts to chat SDK message events for MainActivity. For ordinary messages it raises the message
 * indicator (handler message 1 and the saved have-message flag), sends the "-1", 0 status-comment
 * update and plays the alert, but only when neither the chat screen nor the dynamic-message screen
 * is on top. Command messages forward the statusId and statusCommentNum attributes to
 * updateStatusComment, and read, delivery and change callbacks do nothing.
 */
package com.jalvanor.qgy.ui.home;

import com.jalvanor.qgy.utils.CommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    final MainActivity activity;

    ChatMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The checks compare against fully qualified class names, so moving or renaming either
        // activity stops the suppression without any error.
        boolean is = CommonUtils.isTopActivity(activity, "com.jalvanor.qgy.ui.dynamic.chat.ChatActivity");
        if (!is) {
            boolean isMes = CommonUtils.isTopActivity(activity, "com.jalvanor.qgy.ui.dynamic.DynamicMessageActivity");
            if (!isMes) {
                activity.mHandler.sendEmptyMessage(1);
                AppPreferences.getInstance().setHaveMessage(activity, true);
                activity.updateStatusComment("-1", 0);
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(messages.get(0));
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Only the first message of the batch is read; any others in the same list are ignored.
        EMCmdMessageBody cmd = (EMCmdMessageBody) messages.get(0).getBody();
        if ("1".equals(cmd.action())) {
            activity.mHandler.sendEmptyMessage(1);
            AppPreferences.getInstance().setHaveMessage(activity, true);
        }
        try {
            EMMessage ms = messages.get(0);
            String statusId = ms.getStringAttribute("statusId");
            int docId = ms.getIntAttribute("statusCommentNum");
            activity.updateStatusComment(statusId, docId);
        } catch (HyphenateException e) {
            e.printStackTrace();
            activity.updateStatusComment("-1", 0);
        }
        // Unlike the ordinary path, this alert plays even while the chat screen is on top.
        EaseUI.getInstance().getNotifier().vibrateAndPlayTone(messages.get(0));
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
