/*
 * Response type wrapping a single StoreList as its data, beside whatever BaseEntity carries.
 */
package com.jalvanor.qgy.entity;

public class StoreOneListEntity extends BaseEntity{

    private StoreList data;

    public StoreList getData() {
        return data;
    }

    public void setData(StoreList data) {
        this.data = data;
    }
}
