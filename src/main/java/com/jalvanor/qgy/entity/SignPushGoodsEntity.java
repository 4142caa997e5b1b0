package com.jalvanor.qgy.entity;

/**
 *
 */
public class SignPushGoodsEntity extends BaseEntity {
    public static class Data {
    }
}
