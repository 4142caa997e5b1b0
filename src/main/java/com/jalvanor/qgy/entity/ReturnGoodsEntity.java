/*
 * Extends BaseEntity with a data list of ReturnGoods, null until set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class ReturnGoodsEntity extends BaseEntity {

    private List<ReturnGoods> data;

    public List<ReturnGoods> getData() {
        return data;
    }

    public void setData(List<ReturnGoods> data) {
        this.data = data;
    }

}
