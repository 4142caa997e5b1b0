/*
 * Holds the Alipay order string in the field alipayUrl and does not extend BaseEntity.
 */
package com.jalvanor.qgy.entity;

/**
 * Alipay order string returned by get_alipay_url.
 */
public class AliPay {
    private String alipayUrl;

    public String getAlipayUrl() {
        return alipayUrl;
    }
}
