/*
 * Turns a tap on a comment row in ActivitiesCommentListActivity into a reply target. The input
 * hint names the commenter, replyUserId holds their user id, and the soft keyboard opens on the
 * input. Tapping one's own comment, or one with no user id, resets the hint and clears the target
 * instead.
 */
package com.jalvanor.qgy.ui.activitis;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.utils.AppPreferences;

class CommentReplyItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitiesCommentListActivity activity;

    CommentReplyItemClickListener(ActivitiesCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommentListEntity.DataBean.ComentListBean bean = this.activity.commentList.get(position);
        // Own comments cannot be replied to
        if (bean.getUserId() == null || bean.getUserId().equals(AppPreferences.getInstance().getUserId(this.activity))) {
            this.activity.mInputEdit.setHint(this.activity.getString(R.string.xpl));
            this.activity.replyUserId = "";
            return;
        }
        // Focus is requested first so that showSoftInput has a focused input to open the keyboard
        // for.
        this.activity.mInputEdit.requestFocus();
        this.activity.mInputEdit.setHint(String.format(this.activity.getResources().getString(R.string.hf), bean.getNickName()));
        this.activity.replyUserId = bean.getUserId();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.mInputEdit, 0);
    }
}
