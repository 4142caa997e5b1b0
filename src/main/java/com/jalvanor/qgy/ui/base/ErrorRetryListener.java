/*
 * Tap handler for BaseActivity's error panel. Each click asks the RetryCallback given at
 * construction to retry, and the call is skipped when that callback is null.
 */
package com.jalvanor.qgy.ui.base;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
	final BaseActivity activity;
	final RetryCallback callback;

	ErrorRetryListener(BaseActivity baseactivity, RetryCallback retrycallback) {
		activity = baseactivity;
		callback = retrycallback;
	}

	@Override
	public void onClick(View v) {
		if (callback != null)
			callback.onRetry();
	}
}
