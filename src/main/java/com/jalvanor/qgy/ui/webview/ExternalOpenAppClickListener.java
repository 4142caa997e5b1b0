/*
 * Closes the external web screen on click. If the package named in the literal is installed and
 * not already on top, its launch intent is started first.
 */
package com.jalvanor.qgy.ui.webview;

import android.content.Intent;
import android.view.View;

import com.jalvanor.qgy.utils.PackageUtils;

class ExternalOpenAppClickListener implements View.OnClickListener {

	final ExternalWebviewActivity externalActivity;

	ExternalOpenAppClickListener(ExternalWebviewActivity externalWebviewActivity) {
		this.externalActivity = externalWebviewActivity;
	}

	@Override
	public void onClick(View v) {
		if (PackageUtils
				.isPackageInstalled(externalActivity, "com.jalvanor.qgy")
				&& !PackageUtils.isPackageOnTop(externalActivity,
				"com.jalvanor.qgy")) {
			Intent i = externalActivity.getPackageManager()
					.getLaunchIntentForPackage(
							"com.jalvanor.qgy");
			externalActivity.startActivity(i);
		}
		// Runs in every case, whether or not a launch happened.
		externalActivity.finish();
	}
}
