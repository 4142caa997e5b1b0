/*
 * Opens the user page of a comment's author when the attached view is tapped. It reaches the host
 * DynamicDetailActivity through the adapter and builds the intent from the comment's user id.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.view.View;

import com.jalvanor.qgy.entity.CommentListEntity;

class CommentUserClickListener implements View.OnClickListener {
    final DynamicDetailActivity.CommentAdapter adapter;
    final CommentListEntity.DataBean.ComentListBean comment;

    CommentUserClickListener(DynamicDetailActivity.CommentAdapter adapter,
                             CommentListEntity.DataBean.ComentListBean comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(UserPageActivity.createIntent(
                adapter.activity, comment.getUserId()));
    }
}
