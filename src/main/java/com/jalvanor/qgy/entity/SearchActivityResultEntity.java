package com.jalvanor.qgy.entity;

/**
 *
 */
public class SearchActivityResultEntity extends BaseEntity {
    public static class DataBean {
        public static class CurrentActivitiyBean {
        }

        public static class OthserActivitiyBean {
        }
    }
}
