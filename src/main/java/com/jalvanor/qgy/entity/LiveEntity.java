/*
 * Holds the live room list reply. data holds liveRoomList, with one LiveRoomListBean per room:
 * title, link, image, user name and view count.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_live_list.
 */
public class LiveEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LiveRoomListBean> liveRoomList;

        public List<LiveRoomListBean> getLiveRoomList() {
            return liveRoomList;
        }

        public static class LiveRoomListBean {
            /**
             * The fields keep their p prefix, and the getters capitalize it, as in getPTitle.
             */
            private String pTitle;
            private String pUrl;
            private String pImageUrl;
            private String pUserName;
            /**
             * pViewNum is an int, so an unfilled count reads as 0.
             */
            private int pViewNum;

            public String getPTitle() {
                return pTitle;
            }

            public String getPUrl() {
                return pUrl;
            }

            public String getPImageUrl() {
                return pImageUrl;
            }

            public String getPUserName() {
                return pUserName;
            }

            public int getPViewNum() {
                return pViewNum;
            }
        }
    }
}
