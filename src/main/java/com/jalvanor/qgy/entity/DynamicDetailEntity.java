/*
 * Combines one post, typed as DynamicListEntity's StatusListBean, with its comments, typed as
 * CommentListEntity's ComentListBean, under data. Both nested types are shared with those replies,
 * so a field change there also reaches this one.
 */
package com.jalvanor.qgy.entity;

import com.jalvanor.qgy.entity.CommentListEntity.DataBean.ComentListBean;
import com.jalvanor.qgy.entity.DynamicListEntity.DataBean.StatusListBean;

import java.util.List;

/**
 * Reply of query_status_one: the post and its comments.
 */
public class DynamicDetailEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private StatusListBean status;
        private List<ComentListBean> commentList;

        public StatusListBean getStatus() {
            return status;
        }

        public List<ComentListBean> getCommentList() {
            return commentList;
        }
    }
}
