/*
 * Holds the six WeChat pay fields sent by the server, all as strings with getters only.
 */
package com.jalvanor.qgy.entity;

/**
 * WeChat pay parameters from wxpay_unifiedorder.
 */
public class WxPay {
    private String partnerid;
    private String prepayid;
    /**
     * The package value is held as packages because package is a Java keyword and cannot name a
     * field.
     */
    private String packages;
    private String noncestr;
    /**
     * timestamp stays a string here, not a number.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackages() {
        return packages;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
