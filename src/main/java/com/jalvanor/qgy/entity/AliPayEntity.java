/*
 * Extends BaseEntity with a data field holding one AliPay object, which stays null until setData
 * is called.
 */
package com.jalvanor.qgy.entity;

public class AliPayEntity extends BaseEntity {
    private AliPay data;

    public AliPay getData() {
        return data;
    }

    public void setData(AliPay data) {
        this.data = data;
    }
}
