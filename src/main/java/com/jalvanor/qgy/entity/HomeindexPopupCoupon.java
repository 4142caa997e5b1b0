package com.jalvanor.qgy.entity;

/**
 *
 */
public class HomeindexPopupCoupon extends BaseEntity {
    public static class Voucher {
    }
}
