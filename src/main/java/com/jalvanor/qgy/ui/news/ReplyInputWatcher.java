/*
 * Watches the comment input to swap the footer between the comment count and the send button.
 * Non-empty text of at most 200 characters turns the button red and clickable. Empty text turns it
 * gray and removes its click handler. Text over 200 characters only shows a limit toast.
 */
package com.jalvanor.qgy.ui.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;

class ReplyInputWatcher implements TextWatcher {
    final NewsDetailActivity activity;

    ReplyInputWatcher(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first edit made while the send button is gone brings the button in and hides the
        // comment count.
        if (activity.mSendText.getVisibility() == View.GONE) {
            activity.mSendText.setVisibility(View.VISIBLE);
            activity.commentCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Past 200 characters the button keeps its last color and listener. For example, typing a
        // 201st character after 200 leaves it red and clickable.
        if(editable.length() > 200) {
            activity.showToast(R.string.plzscgxz, Toast.LENGTH_SHORT);
        } else if (editable.length() != 0) {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.mSendText.setOnClickListener(activity);
        } else {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.line_color));
            activity.mSendText.setOnClickListener(null);
        }
        // This runs after the gray and null step, so an emptied field hides a button that is
        // already inactive and shows the comment count again.
        if (editable.length() == 0) {
            activity.commentCountText.setVisibility(View.VISIBLE);
            activity.mSendText.setVisibility(View.GONE);
        }
    }
}
