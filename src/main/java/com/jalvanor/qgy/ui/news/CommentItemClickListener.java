/*
 * Handles taps on rows of the comment list by choosing who the next comment replies to. If the
 * tapped comment's user id differs from the logged-in user's, it focuses the input, fills the
 * R.string.hf hint with that nickname, stores the id in replyUserId and opens the soft keyboard.
 * If the comment is the user's own, or has no user id, it restores the default hint and clears
 * replyUserId. The activity reads replyUserId when it sends.
 */
package com.jalvanor.qgy.ui.news;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.utils.AppPreferences;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final NewsCommentListActivity activity;

    CommentItemClickListener(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.comments directly, which works because the adapter is
        // built over that same list object.
        CommentListEntity.DataBean.ComentListBean item = activity.comments.get(position);
        if (item.getUserId() != null) {
            if (!item.getUserId().equals(AppPreferences.getInstance().getUserId(activity))) {
                activity.mInputEdit.requestFocus();
                activity.mInputEdit.setHint(String.format(activity.getResources().getString(R.string.hf), item.getNickName()));
                activity.replyUserId = item.getUserId();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.mInputEdit, 0);
            } else {
                activity.mInputEdit.setHint(activity.getString(R.string.xpl));
                activity.replyUserId = "";
            }
        } else {
            activity.mInputEdit.setHint(activity.getString(R.string.xpl));
            activity.replyUserId = "";
        }

    }
}
