/*
 * Carries data as a bare list of notices rather than a nested object. Each notice points to a post
 * by statusId and has title and image URL strings. It also has two ints, noticeType and noticeNum,
 * which this class leaves uninterpreted and which read 0 unless set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of status_notice_list.
 */
public class DynamicMessageEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String statusId;
        private String noticeTitle;
        private String noticeImg;
        private int noticeType;
        private int noticeNum;

        public String getStatusId() {
            return statusId;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeImg() {
            return noticeImg;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public int getNoticeNum() {
            return noticeNum;
        }
    }
}
