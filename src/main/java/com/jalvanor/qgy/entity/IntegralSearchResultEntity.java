package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralSearchResultEntity extends BaseEntity {
    public static class DataBean {
        public static class GoodsListBean {
        }
    }
}
