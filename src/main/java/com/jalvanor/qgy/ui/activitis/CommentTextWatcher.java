/*
 * Reacts after every edit of the comment box and sets the activity's mSendText colour and click
 * listener from the text length.
 */
package com.jalvanor.qgy.ui.activitis;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.jalvanor.qgy.R;

/**
 * Comment box of the comment list: the send button is live (red, clickable) only while the box
 * holds text; over 200 characters only a toast is shown.
 */
class CommentTextWatcher implements TextWatcher {
    final ActivitiesCommentListActivity activity;

    CommentTextWatcher(ActivitiesCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Over 200 the button is left as it was. Typing the 201st character leaves it red and
        // clickable from the previous edit.
        if (s.length() > 200) {
            activity.showToast(R.string.plzscgxz, Toast.LENGTH_SHORT);
        } else if (s.length() != 0) {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
            // The activity itself is the listener, so sending happens in its onClick.
            activity.mSendText.setOnClickListener(activity);
        } else {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.line_color));
            activity.mSendText.setOnClickListener(null);
        }
    }
}
