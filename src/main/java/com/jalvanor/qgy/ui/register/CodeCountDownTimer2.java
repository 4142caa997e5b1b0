/*
 * Drives RegisterNextActivity's verification-code button through a countdown. Each tick rewrites
 * the button label with the whole seconds left. The finish restores its enabled and clickable
 * state, label, text colour and background.
 */
package com.jalvanor.qgy.ui.register;

import android.os.CountDownTimer;

import com.jalvanor.qgy.R;

class CodeCountDownTimer2 extends CountDownTimer {
    final RegisterNextActivity activity;

    CodeCountDownTimer2(RegisterNextActivity activity, long millisInFuture,
                        long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows as 59s and the last second before
        // onFinish shows 0s.
        activity.getCodeBtn.setText(activity.getString(R.string.cxhq) + " " + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.getCodeBtn.setEnabled(true);
        activity.getCodeBtn.setClickable(true);
        activity.getCodeBtn.setText(activity.getString(R.string.cxhq_yzm));
        activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.yzm_font_color));
        activity.getCodeBtn.setBackgroundResource(R.drawable.round_corner_yzm_bg);
    }
}
