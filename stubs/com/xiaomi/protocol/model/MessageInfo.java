// Stand-in for the MiPush SDK's internal message model (not served); only the getters that
// com.xiaomi.push.message.PushMessageUtils reads. There is no push service on this host.
package com.xiaomi.protocol.model;

public class MessageInfo {

    /** The message body; PushMessageUtils reads only its content. */
    public static class Body {
        private String content;

        public String getContent() {
            return content;
        }
    }

    private String messageId, alias, topic, userAccount, category;
    private Body message;

    public String getMessageId() {
        return messageId;
    }

    public String getAlias() {
        return alias;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getCategory() {
        return category;
    }

    public Body getMessage() {
        return message;
    }
}
