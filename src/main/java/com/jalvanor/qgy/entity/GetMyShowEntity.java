/*
 * Carries one user's posts under data.statusList, their total in statusSize, and a short profile
 * in userInfo. The posts reuse DynamicListEntity's StatusListBean, which is shared with other
 * replies. statusSize is an int that reads 0 unless set.
 */
package com.jalvanor.qgy.entity;

import com.jalvanor.qgy.entity.DynamicListEntity.DataBean.StatusListBean;

import java.util.List;

/**
 * Reply of other_status_list.
 */
public class GetMyShowEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StatusListBean> statusList;
        private int statusSize;
        private UserInfoBean userInfo;

        public List<StatusListBean> getStatusList() {
            return statusList;
        }

        public int getStatusSize() {
            return statusSize;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * A separate, smaller UserInfoBean than GetUserPageEntity's, with only nickname, avatar
         * URL, phone number and city name, all read-only.
         */
        public static class UserInfoBean {
            private String nickName;
            private String headUrl;
            private String phoneNum;
            private String cityName;

            public String getNickName() {
                return nickName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getCityName() {
                return cityName;
            }
        }
    }
}
