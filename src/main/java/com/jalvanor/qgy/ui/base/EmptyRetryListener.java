/*
 * Tap handler for BaseActivity's empty panel. Each click calls onRetry on the stored
 * RetryCallback, and the call is skipped when that callback is null.
 */
package com.jalvanor.qgy.ui.base;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
	final BaseActivity activity;
	final RetryCallback callback;

	EmptyRetryListener(BaseActivity baseactivity, RetryCallback retrycallback) {
		activity = baseactivity;
		callback = retrycallback;
	}

	@Override
	public void onClick(View v) {
		if (callback != null)
			callback.onRetry();
	}
}
