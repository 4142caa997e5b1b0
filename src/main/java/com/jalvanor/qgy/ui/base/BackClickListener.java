/*
 * Back-button handler for the BaseActivity action bar; a click finishes the activity it was built
 * with.
 */
package com.jalvanor.qgy.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BackClickListener(BaseActivity baseactivity) {
		activity = baseactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
