/*
 * Click handler for the success screen's continue text. It finishes recorded screens but keeps
 * QrCodeActivity and MainActivity open, while the success screen, which is recorded too, is
 * finished.
 */
package com.jalvanor.qgy.ui.gift;

import android.app.Activity;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.ui.qrcode.QrCodeActivity;
import com.jalvanor.qgy.utils.AppManager;

class ContinueWriteOffListener implements View.OnClickListener {
	final GiftWriteOffSuccessActivity activity;

	ContinueWriteOffListener(
			GiftWriteOffSuccessActivity giftwriteoffsuccessactivity) {
		activity = giftwriteoffsuccessactivity;
	}

	@Override
	public void onClick(View v) {
		// Only activities recorded in AppManager.activityMap are finished. Entries are keyed by
		// class name.
		Object keys[] = AppManager.activityMap.keySet().toArray();
		for (int i = 0; i < keys.length; i++) {
			Activity tempActivity = AppManager.activityMap.get(keys[i]);
			// Example: with MainActivity, QrCodeActivity and this success screen recorded, only
			// the success screen is finished.
			if (tempActivity != null
					&& !(tempActivity instanceof QrCodeActivity)
					&& !(tempActivity instanceof MainActivity)) {
				tempActivity.finish();
			}
		}
	}
}
