package com.jalvanor.qgy.entity;

/**
 *
 */
public class CardListEntity extends BaseEntity {
    public static class DataBean {
        public static class CardListBean {
        }
    }
}
