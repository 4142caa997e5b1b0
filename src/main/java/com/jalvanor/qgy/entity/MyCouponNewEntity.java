package com.jalvanor.qgy.entity;

/**
 *
 */
public class MyCouponNewEntity extends BaseEntity {
    public static class Coupon {
    }
}
