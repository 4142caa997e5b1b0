package com.jalvanor.qgy.entity;

/**
 *
 */
public class IntegralClassifyDataEntity extends BaseEntity {
    public static class DataBean {
        public static class SortListBean {
            public static class SubItemsBean {
            }
        }
    }
}
