/*
 * Adds one SdkOrder payload field, with getter and setter, to BaseEntity.
 */
package com.jalvanor.qgy.entity;

public class SdkOrderEntity extends BaseEntity {

    private SdkOrder data;

    public SdkOrder getData() {
        return data;
    }

    public void setData(SdkOrder data) {
        this.data = data;
    }

}
