/*
 * Reuses the nested ComentListBean from CommentListEntity as the element type of commentList, so
 * both entities share one comment item shape.
 */
package com.jalvanor.qgy.entity;

import com.jalvanor.qgy.entity.CommentListEntity.DataBean.ComentListBean;

import java.util.List;

/**
 * Reply of comment_information_list and comment_mdhd_list.
 */
public class NewsCommentListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComentListBean> commentList;

        public List<ComentListBean> getCommentList() {
            return commentList;
        }
    }
}
