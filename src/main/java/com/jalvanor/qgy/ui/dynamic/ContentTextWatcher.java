/*
 * Writes the text's length into AddDynamicActivity's mContentNum after every edit, so the counter
 * follows typing, pasting and deletion alike.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the post's text holds, under the text field.
 */
class ContentTextWatcher implements TextWatcher {
    final AddDynamicActivity activity;

    ContentTextWatcher(AddDynamicActivity activity) {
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
        // Editable.length() counts UTF-16 chars, so one emoji can add two.
        activity.mContentNum.setText(s.length() + "");
    }
}
