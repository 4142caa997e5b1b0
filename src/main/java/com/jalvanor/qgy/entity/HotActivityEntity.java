/*
 * Extends BaseEntity with a list payload, held by reference and null until setData is called.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class HotActivityEntity extends BaseEntity {
    private List<HotActivities> data;

    public List<HotActivities> getData() {
        return data;
    }
    public void setData(List<HotActivities> data) {
        this.data = data;
    }
}
