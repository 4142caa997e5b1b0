/*
 * Runs when the location spinner is cancelled. It dismisses the spinner if it is still showing,
 * logs the cancel and finishes the map activity.
 */
package com.jalvanor.qgy.ui.map;

import android.content.DialogInterface;
import android.util.Log;

class LocationCancelListener implements DialogInterface.OnCancelListener {

	final BaiduMapActivity activity;
	LocationCancelListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// The check is there because the dialog may already be gone when this listener runs.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();

		}
		Log.d("map", "cancel retrieve location");
		activity.finish();
	}

}
