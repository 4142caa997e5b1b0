/*
 * Wraps the reply's data field as a list of StoreList, returned as parsed, not copied.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_store.
 */
public class StoreListEntity extends BaseEntity {
    private List<StoreList> data;

    public List<StoreList> getData() {
        return data;
    }
}
