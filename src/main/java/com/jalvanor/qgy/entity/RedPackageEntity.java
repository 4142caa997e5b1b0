/*
 * Extends BaseEntity with a data list of RedPackage entries; the list is null until set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class RedPackageEntity extends BaseEntity {

    private List<RedPackage> data;

    public List<RedPackage> getData() {
        return data;
    }

    public void setData(List<RedPackage> data) {
        this.data = data;
    }
}
