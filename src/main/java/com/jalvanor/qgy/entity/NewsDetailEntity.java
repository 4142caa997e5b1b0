/*
 * Extends BaseEntity with a single News payload, null until setData.
 */
package com.jalvanor.qgy.entity;

public class NewsDetailEntity extends BaseEntity {
    private News data;

    public News getData() {
        return data;
    }
    public void setData(News data) {
        this.data = data;
    }
}
