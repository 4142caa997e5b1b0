package com.jalvanor.qgy.entity;

/**
 *
 */
public class LiveEntity extends BaseEntity {
    public static class DataBean {
        public static class LiveRoomListBean {
        }
    }
}
