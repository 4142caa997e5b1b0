package com.jalvanor.qgy.entity;

/**
 *
 */
public class UserInfoEntity extends BaseEntity {
    public static class DataBean {
    }
}
