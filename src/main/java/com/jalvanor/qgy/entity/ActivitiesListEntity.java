/*
 * Extends BaseEntity with a data field holding a list of Activities. The list stays null until
 * setData is called, so callers must check for null before iterating.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class ActivitiesListEntity extends BaseEntity {
    private List<Activities> data;

    public List<Activities> getData() {
        return data;
    }

    public void setData(List<Activities> data) {
        this.data = data;
    }
}
