/*
 * Reacts only after each edit completes. It reads the field's final length and writes colour and
 * click listener straight onto DynamicDetailActivity's mSendText, so activity and watcher share
 * that button's state.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

/**
 * Turns the send button on (red, clickable) once the comment field holds text, and off (grey, no
 * listener) when it is emptied, the two states onClick and CommentSendCallback switch between.
 */
class CommentTextWatcher implements TextWatcher {
    final DynamicDetailActivity activity;

    CommentTextWatcher(DynamicDetailActivity activity) {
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
        // Any edit, whether typed, pasted or deleted, lands in one of the two states; whitespace
        // alone still counts as text.
        if (s.length() > 0) {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.red_color));
            activity.mSendText.setOnClickListener(activity);
        } else {
            activity.mSendText.setTextColor(activity.getResources().getColor(R.color.line_color));
            // Removing the listener, not just greying the text, is what makes an empty send
            // impossible.
            activity.mSendText.setOnClickListener(null);
        }
    }
}
