/*
 * Read-only record that Gson fills from the voucher list reply, matching fields by name. It has
 * getters only, so fields keep what parsing gave them.
 */
package com.jalvanor.qgy.ui.my.entity;

/**
 * One merchant voucher.
 */
public class CouponDetailEntity {
    private String voucherName;
    private String expireTime;
    private String couCode;
    private String qrCode;
    private int status;

    public String getVoucherName() {
        return voucherName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getCouCode() {
        return couCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getStatus() {
        return status;
    }
}
