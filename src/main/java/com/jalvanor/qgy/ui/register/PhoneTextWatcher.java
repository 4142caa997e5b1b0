/*
 * Enables RegisterActivity's next button only when the phone text is exactly 11 characters long.
 * It uses the sequence that beforeTextChanged saved in pendingNote.
 */
package com.jalvanor.qgy.ui.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalvanor.qgy.R;

class PhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        activity.pendingNote = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 10 or 12 characters fall to the else branch, which stops clicks and shows the grey
        // background. Re-setting the listener here restores clickability.
        if (activity.pendingNote.length() == 11) {
            activity.nextBtn.setOnClickListener(activity);
            activity.nextBtn.setBackgroundResource(R.drawable.round_corner_btn_normal_bg);
        }else{
            activity.nextBtn.setClickable(false);
            activity.nextBtn.setBackgroundResource(R.drawable.round_corner_btn_gray_bg);
        }
    }
}
