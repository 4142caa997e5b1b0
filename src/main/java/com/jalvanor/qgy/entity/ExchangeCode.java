/*
 * Holds one redemption code record: its status as an int, and its code, count, package id, package
 * name, order id, time, QR code key and uuid, all as strings. The accessors put a lowercase c
 * right after get or set (getcStatus, setcCode) to follow the c-prefixed field names, while
 * qrCodeKey and uuid use ordinary accessor names.
 */
package com.jalvanor.qgy.entity;

public class ExchangeCode {
    /**
     * 兑换码状态
     */
    private int cStatus;
    /**
     * 兑换码
     */
    private String cCode;
    /**
     * 兑换码数量
     */
    private String cCount;
    /**
     * 兑换码礼包id
     */
    private String cPackagesId;
    /**
     * 兑换码礼包名称
     */
    private String cPackageName;
    /**
     * 兑换码订单Id
     */
    private String cOrderId;
    /**
     * 兑换码时间
     */
    private String cTime;
    /**
     * 二维码key
     */
    private String qrCodeKey;
    private String uuid;
    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public void setQrCodeKey(String qrCodeKey) {
        this.qrCodeKey = qrCodeKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public int getcStatus() {
        return cStatus;
    }

    public void setcStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getcCount() {
        return cCount;
    }

    public void setcCount(String cCount) {
        this.cCount = cCount;
    }

    public String getcPackagesId() {
        return cPackagesId;
    }

    public void setcPackagesId(String cPackagesId) {
        this.cPackagesId = cPackagesId;
    }

    public String getcPackageName() {
        return cPackageName;
    }

    public void setcPackageName(String cPackageName) {
        this.cPackageName = cPackageName;
    }

    public String getcOrderId() {
        return cOrderId;
    }

    public void setcOrderId(String cOrderId) {
        this.cOrderId = cOrderId;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }
}
