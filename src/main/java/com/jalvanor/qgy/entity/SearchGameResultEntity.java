package com.jalvanor.qgy.entity;

/**
 *
 */
public class SearchGameResultEntity extends BaseEntity {
    public static class DataBean {
        public static class GameListBean {
        }
    }
}
