/*
 * Wraps the hot search reply, whose data is a plain list of search term strings.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of hot_search.
 */
public class HotSearchEntity extends BaseEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
