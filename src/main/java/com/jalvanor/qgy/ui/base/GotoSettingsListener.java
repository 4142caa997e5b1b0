/*
 * Positive-button handler for the denied-permission dialog. A click calls the activity's
 * gotoSettings, which opens this app's details page in system settings.
 */
package com.jalvanor.qgy.ui.base;

import android.content.DialogInterface;

class GotoSettingsListener implements DialogInterface.OnClickListener { // PositiveClickListener
	final BaseActivity activity;

	GotoSettingsListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.gotoSettings();
	}
}
