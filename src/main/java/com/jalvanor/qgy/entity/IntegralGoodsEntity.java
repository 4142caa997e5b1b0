/*
 * Extends BaseEntity with one list field; setData keeps the caller's list itself, not a copy.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class IntegralGoodsEntity extends BaseEntity {
    private List<IntegralGoods> data;

    public List<IntegralGoods> getData() {
        return data;
    }
    public void setData(List<IntegralGoods> data) {
        this.data = data;
    }
}
