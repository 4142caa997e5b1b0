/*
 * Carries a user's home page: a profile in userInfo, posts as DynamicListEntity's StatusListBean,
 * and three int counts for posts, followers and friends. isFriend is a string here, unlike
 * FansListEntity's int isFriend. Most profile fields have setters, so code can build or update a
 * profile after the reply arrives.
 */
package com.jalvanor.qgy.entity;

import com.jalvanor.qgy.entity.DynamicListEntity.DataBean.StatusListBean;

import java.util.List;

/**
 * Reply of user_home_index.
 */
public class GetUserPageEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserInfoBean userInfo;
        private List<StatusListBean> statusList;
        private int statusSize;
        private int followerSize;
        private int friendSize;
        /**
         * A string, not an int, so compare it with equals against the exact text the server sends.
         */
        private String isFriend;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<StatusListBean> getStatusList() {
            return statusList;
        }

        public int getStatusSize() {
            return statusSize;
        }

        public int getFollowerSize() {
            return followerSize;
        }

        public int getFriendSize() {
            return friendSize;
        }

        public String getIsFriend() {
            return isFriend;
        }

        /**
         * Shares its name with GetMyShowEntity's UserInfoBean but is a different type with more
         * fields, so imports must pick the right one.
         */
        public static class UserInfoBean {
            private String uuid;
            private String account;
            private String nickName;
            private String headUrl;
            private String phoneNum;
            private String cityName;
            private long messageTime;
            private int messageCount;

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            /**
             * phoneNum and cityName have getters only, so unlike the other profile fields they
             * cannot be changed through this bean.
             */
            public String getPhoneNum() {
                return phoneNum;
            }

            public String getCityName() {
                return cityName;
            }

            public long getMessageTime() {
                return messageTime;
            }

            public void setMessageTime(long messageTime) {
                this.messageTime = messageTime;
            }

            public int getMessageCount() {
                return messageCount;
            }

            /**
             * Setting the count changes only this bean; nothing here stores it elsewhere.
             */
            public void setMessageCount(int messageCount) {
                this.messageCount = messageCount;
            }
        }
    }
}
