/*
 * Tapping a comment row prepares a reply: it focuses the input box, sets its hint from the
 * commenter's nickname, stores that user's id as the reply target and opens the soft keyboard.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.utils.AppPreferences;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicDetailActivity activity;

    CommentItemClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the list header
        if (i == 0 || activity.mCommentList.size() <= 0) {
            return;
        }
        // List rows are shifted by one because of the header, so tapped row 3 maps to mCommentList
        // index 2.
        CommentListEntity.DataBean.ComentListBean bean = activity.mCommentList.get(i - 1);
        // Comments with no user id, or written by the current user, are skipped, so no reply to
        // oneself is set up.
        if (bean.getUserId() == null || bean.getUserId()
                .equals(AppPreferences.getInstance().getUserId(activity))) {
            return;
        }
        activity.mInputEdit.requestFocus();
        activity.mInputEdit.setHint(
                String.format(activity.getResources().getString(R.string.hf), bean.getNickName())
        );
        activity.replyUserId = bean.getUserId();
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.mInputEdit, 0);
    }
}
