/*
 * Response type carrying one WxPay object as its data, null until set.
 */
package com.jalvanor.qgy.entity;

/**
 * 微信支付返回对象
 *
 */
public class WxPayEntity extends BaseEntity {

    private WxPay data;

    public WxPay getData() {
        return data;
    }

    public void setData(WxPay data) {
        this.data = data;
    }
}
