/*
 * When the popup is dismissed, calls setAlpha(1.0f) on the GalleryActivity, undoing the 0.4
 * dimming that ShowPopupClickListener applies.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final GalleryActivity activity;

	PopupDismissListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setAlpha(1.0f);
	}
	
}
