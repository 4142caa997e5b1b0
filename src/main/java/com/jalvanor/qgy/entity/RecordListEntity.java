/*
 * Wraps a code, a message and a data object whose one field is a list of ticket exchange records.
 * Each TicketRecordListBean holds one record's id, ticket and integral counts, store name,
 * exchange time and logo URL, all stored and returned unchanged.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class RecordListEntity {

    /**
     * The code is a String, so checks against it are string comparisons.
     */
    private String code;
    private DataBean data;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class DataBean {
        /**
         * Null until set. An empty list and a null list are different states, and callers must
         * handle each one.
         */
        private List<TicketRecordListBean> ticketRecordList;

        public List<TicketRecordListBean> getTicketRecordList() {
            return ticketRecordList;
        }

        public void setTicketRecordList(List<TicketRecordListBean> ticketRecordList) {
            this.ticketRecordList = ticketRecordList;
        }

        /**
         * Static, so a record can be created on its own without a DataBean instance.
         */
        public static class TicketRecordListBean {
            private String ticketRecordId;
            /**
             * ticket and integral are primitive ints, so an unset value reads as 0, the same as a
             * real zero.
             */
            private int ticket;
            private int integral;
            private String storeName;
            /**
             * The exchange time is kept as the raw String; no parsing or time-zone handling
             * happens here.
             */
            private String exchangeTime;
            private String logoUrl;

            public String getTicketRecordId() {
                return ticketRecordId;
            }

            public void setTicketRecordId(String ticketRecordId) {
                this.ticketRecordId = ticketRecordId;
            }

            public int getTicket() {
                return ticket;
            }

            public void setTicket(int ticket) {
                this.ticket = ticket;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public void setExchangeTime(String exchangeTime) {
                this.exchangeTime = exchangeTime;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }
    }
}
