/*
 * Mutable holder that pairs a remaining coin balance, kept as a nullable Double, with a store id,
 * through plain getters and setters.
 */
package com.jalvanor.qgy.ui.my.entity;

public class QrConsumeCoinsDataEntity {
    private Double leftCoins;
    private String storeId;

    public Double getLeftCoins() {
        return leftCoins;
    }

    public void setLeftCoins(Double leftCoins) {
        this.leftCoins = leftCoins;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
