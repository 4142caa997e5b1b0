/*
 * Extends BaseEntity with a data field holding one Activities object, which stays null until
 * setData is called.
 */
package com.jalvanor.qgy.entity;

public class ActivitiesDetailEntity extends BaseEntity {
    private Activities data;

    public Activities getData() {
        return data;
    }

    public void setData(Activities data) {
        this.data = data;
    }
}
