package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralStoreHomeEntity extends BaseEntity {
    public static class DataBean {
        public static class InitialListBean {
        }
    }
}
