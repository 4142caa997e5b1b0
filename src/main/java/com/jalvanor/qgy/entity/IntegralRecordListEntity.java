package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralRecordListEntity extends BaseEntity {
    public static class DataBean {
        public static class RecordListBean {
        }
    }
}
