// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessageListener, which is not served.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
