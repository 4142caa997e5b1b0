/*
 * A mutable pair of a coupon type label and a chosen flag, with no server envelope; choose starts
 * false.
 */
package com.jalvanor.qgy.entity;

/**
 * A coupon type choice in the filter (local).
 */
public class CouponTypeEntity {
    private String type;
    private boolean choose;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
