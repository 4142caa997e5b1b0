/*
 * Click handler for the success screen's back-to-home text. Besides other recorded screens, it
 * also finishes the success screen itself, because BaseActivity.onCreate recorded that screen in
 * AppManager.activityMap too.
 */
package com.jalvanor.qgy.ui.gift;

import android.app.Activity;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppManager;

/**
 * Finishes every activity recorded in AppManager.activityMap except MainActivity.
 */
class BackToHomeListener implements View.OnClickListener {
	final GiftWriteOffSuccessActivity activity;

	BackToHomeListener(GiftWriteOffSuccessActivity giftwriteoffsuccessactivity) {
		activity = giftwriteoffsuccessactivity;
	}

	@Override
	public void onClick(View v) {
		// The keys are copied to an array first, so the loop walks a fixed snapshot even if the
		// map changes meanwhile. A lookup that comes back null is skipped.
		Object keys[] = AppManager.activityMap.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			Activity tempActivity = AppManager.activityMap.get(keys[i]);
			if (tempActivity != null && !(tempActivity instanceof MainActivity)) {
				tempActivity.finish();
			}
		}
	}
}
