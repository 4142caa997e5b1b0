/*
 * Extends BaseEntity with a data field holding one SysVersion object, which stays null until
 * setData is called.
 */
package com.jalvanor.qgy.entity;

public class GetSysVersionEntity extends BaseEntity {
    private SysVersion data;

    public SysVersion getData() {
        return data;
    }

    public void setData(SysVersion data) {
        this.data = data;
    }
}
