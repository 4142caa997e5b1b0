/*
 * Holds the BaseActivity it serves and starts the settings screen from that activity; nothing is
 * reported back to the activity.
 */
package com.jalvanor.qgy.ui.base;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Attached to the "network not available" bar. A tap opens the system's network settings.
 */
class NetStateClickListener implements View.OnClickListener {
	final BaseActivity activity;

	NetStateClickListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
