/*
 * Carries data as a bare list of post types, each a pair of id and display name strings, both
 * read-only through getters.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_status_type_list.
 */
public class DynamicTypeEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String statusTypeId;
        private String statusTypeName;

        public String getStatusTypeId() {
            return statusTypeId;
        }

        public String getStatusTypeName() {
            return statusTypeName;
        }
    }
}
