package com.jalvanor.qgy.entity;

/**
 *
 */
public class GetUserPageEntity extends BaseEntity {
    public static class DataBean {
        public static class UserInfoBean {
        }
    }
}
