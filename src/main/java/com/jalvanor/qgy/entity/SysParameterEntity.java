/*
 * Response type whose data is a list of SysParameter records; the list stays null until set.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 *
 * 系统级字典实体类
 *
 */
public class SysParameterEntity extends BaseEntity {

    private List<SysParameter> data;

    public List<SysParameter> getData() {
        return data;
    }

    public void setData(List<SysParameter> data) {
        this.data = data;
    }
}
