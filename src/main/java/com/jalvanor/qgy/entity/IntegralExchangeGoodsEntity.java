package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralExchangeGoodsEntity extends BaseEntity {
    public static class DataBean {
    }
}
