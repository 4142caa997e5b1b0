/*
 * Countdown shown on AddCardActivity's mHQBtn: each tick writes a label followed by the whole
 * seconds left. On finish the button is enabled and made clickable again with a second label.
 */
package com.jalvanor.qgy.ui.my.card;

import android.os.CountDownTimer;

import com.jalvanor.qgy.R;

class VerifyCodeTimer extends CountDownTimer {
    final AddCardActivity activity;

    VerifyCodeTimer(AddCardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59500 ms left shows "59s".
        this.activity.mHQBtn.setText(this.activity.getString(R.string.cxhq) + " " + millisUntilFinished / 1000L + "s");
    }

    @Override
    public void onFinish() {
        this.activity.mHQBtn.setEnabled(true);
        this.activity.mHQBtn.setClickable(true);
        this.activity.mHQBtn.setText(this.activity.getString(R.string.cxhq_yzm));
    }
}
