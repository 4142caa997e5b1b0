/*
 * Carries users under data.retList, each with a uuid, nickname, avatar URL and an int isFriend.
 * Only isFriend has a setter, so code can change it on an instance it holds while the other fields
 * stay read-only.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_follow_list.
 */
public class FansListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RetListBean> retList;

        public List<RetListBean> getRetList() {
            return retList;
        }

        public static class RetListBean {
            private String uuid;
            private String nickName;
            private String headUrl;
            private int isFriend;

            public String getUuid() {
                return uuid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public int getIsFriend() {
                return isFriend;
            }

            /**
             * Changes only this object; nothing here tells the server.
             */
            public void setIsFriend(int isFriend) {
                this.isFriend = isFriend;
            }
        }
    }
}
