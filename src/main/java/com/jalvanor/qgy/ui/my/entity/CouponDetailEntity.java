package com.jalvanor.qgy.ui.my.entity;

/**
 *
 */
public class CouponDetailEntity {
}
