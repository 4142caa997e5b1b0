/*
 * Opens the commenter's user page when a comment avatar in ActivitiesCommentListActivity's list is
 * tapped. It starts the new screen from the adapter's context, using the user id from the bound
 * comment.
 */
package com.jalvanor.qgy.ui.activitis;

import android.view.View;

import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.ui.dynamic.UserPageActivity;

class CommentAvatarClickListener implements View.OnClickListener {
    final ActivitiesCommentListActivity.CommentListAdapter adapter;
    /**
     * Each row gets its own listener, so each one carries the comment it was created for.
     */
    final CommentListEntity.DataBean.ComentListBean bean;

    CommentAvatarClickListener(ActivitiesCommentListActivity.CommentListAdapter commentListAdapter, CommentListEntity.DataBean.ComentListBean comentListBean) {
        this.adapter = commentListAdapter;
        this.bean = comentListBean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.getContext().startActivity(UserPageActivity.createIntent(this.adapter.getContext(), this.bean.getUserId()));
    }
}
