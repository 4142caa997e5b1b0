// Stand-in for the MiPush SDK's internal notification model (not served); only the getters that
// com.xiaomi.push.message.PushMessageUtils reads. There is no push service on this host.
package com.xiaomi.protocol.model;

import java.util.Map;

public class NotificationInfo {
    private String messageId, topic, description, title;
    private int notifyType, passThrough, notifyId;
    private Map<String, String> extra;

    public String getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getPassThrough() {
        return passThrough;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
