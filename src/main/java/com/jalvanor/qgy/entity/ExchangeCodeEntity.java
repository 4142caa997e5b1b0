/*
 * Extends BaseEntity with a data field holding a list of ExchangeCode records. The list stays null
 * until setData is called, so callers must check for null before iterating.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

public class ExchangeCodeEntity extends BaseEntity {
    private List<ExchangeCode> data;

    public List<ExchangeCode> getData() {
        return data;
    }

    public void setData(List<ExchangeCode> data) {
        this.data = data;
    }
}
