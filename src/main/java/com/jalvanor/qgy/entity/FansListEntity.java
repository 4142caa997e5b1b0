package com.jalvanor.qgy.entity;

/**
 *
 */
public class FansListEntity extends BaseEntity {
    public static class DataBean {
        public static class RetListBean {
        }
    }
}
