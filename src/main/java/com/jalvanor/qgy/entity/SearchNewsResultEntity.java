package com.jalvanor.qgy.entity;

/**
 *
 */
public class SearchNewsResultEntity extends BaseEntity {
    public static class DataBean {
        public static class NewsListBean {
        }
    }
}
