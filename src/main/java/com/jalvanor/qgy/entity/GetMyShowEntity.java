package com.jalvanor.qgy.entity;

/**
 *
 */
public class GetMyShowEntity extends BaseEntity {
    public static class DataBean {
        public static class UserInfoBean {
        }
    }
}
