/*
 * Wraps a reply whose data holds actList, a list of HotActivities, returned as parsed, not copied.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_package_activity_list_new.
 */
public class SpecialPackageEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HotActivities> actList;

        public List<HotActivities> getActList() {
            return actList;
        }
    }
}
