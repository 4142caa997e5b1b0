/*
 * A one-method hook, so a small inner class can implement it.
 */
package com.jalvanor.qgy.ui.base;

/**
 * Called when the user taps the error or empty view to try loading again.
 */
public interface RetryCallback {
	void onRetry();
}
