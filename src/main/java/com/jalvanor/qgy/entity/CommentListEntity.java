/*
 * Carries a page of comments under data.commentList, together with the counts commentSize,
 * supportNum and viewNum. Each ComentListBean holds the commenter's id, nickname and avatar URL,
 * the text, a release time string, replyUserName and an int commentType. DynamicDetailEntity
 * reuses the nested bean, so a change to its fields changes both replies.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_status_comment_list and the comment lists.
 */
public class CommentListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ComentListBean> commentList;
        /**
         * The counts are ints and read 0 unless they are set.
         */
        private int commentSize;
        private int supportNum;
        private int viewNum;

        public List<ComentListBean> getCommentList() {
            return commentList;
        }

        public int getCommentSize() {
            return commentSize;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public int getViewNum() {
            return viewNum;
        }

        public static class ComentListBean {
            private String commentId;
            private String userId;
            private String nickName;
            private String headUrl;
            private String commentContent;
            private String commentReleaseTime;
            private String replyUserName;
            private int commentType;

            public String getCommentId() {
                return commentId;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentReleaseTime() {
                return commentReleaseTime;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            /**
             * An int with no meaning defined here, so readers must interpret its values
             * themselves.
             */
            public int getCommentType() {
                return commentType;
            }
        }
    }
}
