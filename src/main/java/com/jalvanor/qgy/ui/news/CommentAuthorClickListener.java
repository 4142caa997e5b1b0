/*
 * Opens the profile page of a comment's author when the comment's row is tapped, building the
 * intent from the adapter's context and the user id carried by that comment.
 */
package com.jalvanor.qgy.ui.news;

import android.view.View;

import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.ui.dynamic.UserPageActivity;

class CommentAuthorClickListener implements View.OnClickListener {
    final NewsCommentListActivity.CommentAdapter holder;
    final CommentListEntity.DataBean.ComentListBean comment;

    CommentAuthorClickListener(NewsCommentListActivity.CommentAdapter holder,
            CommentListEntity.DataBean.ComentListBean comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // The same adapter context is used both to build the intent and to start it, so no
        // separate activity reference is needed.
        holder.getContext().startActivity(UserPageActivity
                .createIntent(holder.getContext(), comment.getUserId()));
    }
}
