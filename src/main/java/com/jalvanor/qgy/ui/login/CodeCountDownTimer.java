/*
 * Shows the countdown on the verification screen's get-code label and then resets it. Each tick
 * rewrites the label with the whole seconds left, and finishing re-enables the label and restores
 * its text, colour and background.
 */
package com.jalvanor.qgy.ui.login;

import android.os.CountDownTimer;

import com.jalvanor.qgy.R;

class CodeCountDownTimer extends CountDownTimer {

	final VerificationLoginActivity activity;
	CodeCountDownTimer(VerificationLoginActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59500 ms left shows as 59s.
		activity.getCodeText.setText(activity.getString(R.string.cxhq) + " " + millisUntilFinished / 1000 + "s");

	}

	@Override
	public void onFinish() {
		// Enabled and clickable are both set back to true so the label accepts taps again once the
		// countdown ends.
		activity.getCodeText.setEnabled(true);
		activity.getCodeText.setClickable(true);
		activity.getCodeText.setText(activity.getString(R.string.cxhq_yzm));// 再次获取验证码
		activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.yzm_font_color));
		activity.getCodeText.setBackgroundResource(R.drawable.round_corner_yzm_bg);
	}
}
