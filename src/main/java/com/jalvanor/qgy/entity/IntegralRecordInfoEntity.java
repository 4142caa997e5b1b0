package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralRecordInfoEntity extends BaseEntity {
    public static class DataBean {
        public static class RecordInfoBean {
        }
    }
}
