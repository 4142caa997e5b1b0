/*
 * Extends BaseEntity with a single RefundResult as data, null until set.
 */
package com.jalvanor.qgy.entity;

public class RefundResultEntity extends BaseEntity {

    private RefundResult data;

    public RefundResult getData() {
        return data;
    }

    public void setData(RefundResult data) {
        this.data = data;
    }
}
