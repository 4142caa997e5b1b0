/*
 * A dialog button listener that keeps the activity it was built with and, on click, passes it to
 * ActivityStack's restartApp, ignoring which button was pressed.
 */
package com.jalvanor.qgy.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalvanor.qgy.account.ActivityStack;

final class PromptOkListener implements DialogInterface.OnClickListener {

	final Activity activity;

	PromptOkListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		ActivityStack.getInstance().restartApp(activity);
	}

}
