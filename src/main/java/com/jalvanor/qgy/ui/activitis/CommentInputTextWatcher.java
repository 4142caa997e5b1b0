/*
 * Keeps the comment input bar of ActivitiesDetailActivity in step with its text. While text is
 * present, the send view shows in place of the comment count, and once the text is emptied the
 * count returns. afterTextChanged also sets the send view's colour and click handling from the
 * text length.
 */
package com.jalvanor.qgy.ui.activitis;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalvanor.qgy.R;

class CommentInputTextWatcher implements TextWatcher {
    final ActivitiesDetailActivity activity;

    CommentInputTextWatcher(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first keystroke swaps the placeholder for the send button.
        if (this.activity.mSendText.getVisibility() == View.GONE) {
            this.activity.mSendText.setVisibility(View.VISIBLE);
            this.activity.commentCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Past 200 characters only a toast is shown; the colour and listener stay as the last
        // shorter text left them.
        if (s.length() > 200) {
            this.activity.showToast(R.string.plzscgxz, Toast.LENGTH_SHORT);
        } else if (s.length() != 0) {
            this.activity.mSendText.setTextColor(this.activity.getResources().getColor(R.color.red_color));
            this.activity.mSendText.setOnClickListener(this.activity);
        } else {
            this.activity.mSendText.setTextColor(this.activity.getResources().getColor(R.color.line_color));
            this.activity.mSendText.setOnClickListener(null);
        }
        // This is checked apart from the branch above, so clearing the field both disables sending
        // and restores the count view.
        if (s.length() == 0) {
            this.activity.commentCountView.setVisibility(View.VISIBLE);
            this.activity.mSendText.setVisibility(View.GONE);
        }
    }
}
