/*
 * Countdown behind the get-code button of FindPasswordMessageVerCodeActivity. It rewrites the
 * button label on every tick and restores the button's look and clickability when time runs out.
 */
package com.jalvanor.qgy.ui.password;

import android.os.CountDownTimer;

import com.jalvanor.qgy.R;

class ResendCodeTimer extends CountDownTimer {

	final FindPasswordMessageVerCodeActivity activity;

	ResendCodeTimer(
			FindPasswordMessageVerCodeActivity findpasswordmessagevercodeactivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		activity = findpasswordmessagevercodeactivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the seconds, so 59999 ms left shows "59s".
		activity.getCodeButton.setText(activity.getString(R.string.cxhq) + " "
				+ millisUntilFinished / 1000 + "s");

	}

	@Override
	public void onFinish() {
		// Undoes the greyed, unclickable state set in the activity's onClick, so another code can
		// be requested.
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setText(activity.getString(R.string.cxhq_yzm));
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				R.color.yzm_font_color));
		activity.getCodeButton
				.setBackgroundResource(R.drawable.round_corner_yzm_bg);
	}
}
