package com.jalvanor.qgy.ui.register;

import android.os.CountDownTimer;

import com.jalvanor.qgy.R;

/**
 * 验证码倒计时
 */

class CodeCountDownTimer extends CountDownTimer {

    private final BindPhoneActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    CodeCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, so 45500 ms left shows "45s".
        activity.getCodeBtn.setText(activity.getString(R.string.cxhq) + " " + l / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // Restores the clickable state and look that PhoneBindListener changed when the code was
        // requested.
        activity.getCodeBtn.setEnabled(true);
        activity.getCodeBtn.setClickable(true);
        activity.getCodeBtn.setText(activity.getString(R.string.cxhq_yzm));
        activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.yzm_font_color));
        activity.getCodeBtn.setBackgroundResource(R.drawable.round_corner_yzm_bg);
    }
}
