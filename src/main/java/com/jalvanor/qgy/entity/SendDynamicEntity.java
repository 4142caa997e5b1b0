/*
 * Wraps a reply whose data gives a status id, a status release id and a share link, all as strings
 * with getters only.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of release_status.
 */
public class SendDynamicEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String statusId;
        private String statusReleaseId;
        /**
         * The share link is kept as text; nothing here checks that it is a well-formed URL.
         */
        private String statusShareUrl;

        public String getStatusId() {
            return statusId;
        }

        public String getStatusReleaseId() {
            return statusReleaseId;
        }

        public String getStatusShareUrl() {
            return statusShareUrl;
        }
    }
}
