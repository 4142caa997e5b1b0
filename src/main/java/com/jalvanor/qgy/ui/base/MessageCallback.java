/*
 * Callback for BaseActivity's handler. It returns false for every message, including code 16, so
 * the Handler then goes on to call its own handleMessage.
 */
package com.jalvanor.qgy.ui.base;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback {
	final BaseActivity activity;

	MessageCallback(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 16:
			break;
		default:
			return false;
		}
		return false;
	}
}
