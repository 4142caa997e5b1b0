package com.jalvanor.qgy.entity;

/**
 *
 */
public class CommentListEntity extends BaseEntity {
    public static class DataBean {
        public static class ComentListBean {
        }
    }
}
