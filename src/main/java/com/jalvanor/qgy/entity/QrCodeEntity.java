/*
 * Wraps a reply whose data carries card info text and an expiry, both kept exactly as the strings
 * received.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of user_card_info.
 */
public class QrCodeEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cardInfo;
        /**
         * Nothing here parses expire into a time; readers get the raw text.
         */
        private String expire;

        public String getCardInfo() {
            return cardInfo;
        }

        public String getExpire() {
            return expire;
        }
    }
}
