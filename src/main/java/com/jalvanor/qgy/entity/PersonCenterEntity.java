/*
 * Extends BaseEntity with a data list of PersonalCenterData entries; the list is null until set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class PersonCenterEntity extends BaseEntity {

    private List<PersonalCenterData> data;

    public List<PersonalCenterData> getData() {
        return data;
    }

    public void setData(List<PersonalCenterData> data) {
        this.data = data;
    }
}
