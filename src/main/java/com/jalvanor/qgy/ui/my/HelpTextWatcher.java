/*
 * Caps the text of HelpActivity's adviseQuestionEt at 200, as measured by
 * AppCommonUtils.getStringLength, then rewrites the field and refreshes the length display. Only
 * afterTextChanged does any work.
 */
package com.jalvanor.qgy.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.utils.AppCommonUtils;

class HelpTextWatcher implements TextWatcher {
    final HelpActivity activity;
    private int selectionEnd;
    private int selectionStart;

    HelpTextWatcher(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.adviseQuestionEt.getSelectionStart();
        this.selectionEnd = this.activity.adviseQuestionEt.getSelectionEnd();
        // The activity's adviseTextWatcher is removed before setText and added back after the
        // cursor is restored, so that watcher does not fire on this rewrite.
        this.activity.adviseQuestionEt.removeTextChangedListener(this.activity.adviseTextWatcher);
        // Trim characters before the cursor until the text fits the 200 limit
        while (AppCommonUtils.getStringLength(editable.toString()) > 200) {
            // Each pass deletes from one before the selection start to the selection end, then
            // moves both positions back by one. For example, if each deleted character lowers the
            // measured length by one, a length of 202 with the cursor at 50 takes two passes and
            // leaves the cursor at 48.
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            this.selectionStart--;
            this.selectionEnd--;
        }
        this.activity.adviseQuestionEt.setText(editable);
        this.activity.adviseQuestionEt.setSelection(this.selectionStart);
        this.activity.adviseQuestionEt.addTextChangedListener(this.activity.adviseTextWatcher);
        this.activity.updateLengthText();
    }
}
