// Stand-in for the MiPush SDK's push message (not served); only the members
// PushMessageUtils.createMessage calls.
package com.xiaomi.push.message;

import java.io.Serializable;
import java.util.Map;

public class PushMessage implements Serializable {
    private String messageId, alias, topic, userAccount, category, content, description, title;
    private int targetType, notifyType, passThrough, notifyId;
    private Map<String, String> extra;
    private boolean arrivedMessage;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setArrivedMessage(boolean arrivedMessage) {
        this.arrivedMessage = arrivedMessage;
    }
}
