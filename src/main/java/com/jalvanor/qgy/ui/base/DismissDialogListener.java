/*
 * Negative-button handler for BaseActivity's denied-permission dialog. A click only dismisses the
 * dialog and leaves the activity as it is.
 */
package com.jalvanor.qgy.ui.base;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener { // NegativeClickListener
	final BaseActivity activity;

	DismissDialogListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
