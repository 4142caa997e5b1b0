/*
 * Adds a single list payload to BaseEntity, with a plain getter and setter and no defaulting.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class MyActivitiesEntity extends BaseEntity {
    private List<MyActivities> data;

    public List<MyActivities> getData() {
        return data;
    }
    public void setData(List<MyActivities> data) {
        this.data = data;
    }
}
