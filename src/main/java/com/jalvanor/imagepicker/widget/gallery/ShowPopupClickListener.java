/*
 * Shows the activity's popupWindow as a drop-down below anchorView with the directory animation,
 * then dims the activity; PopupDismissListener restores full alpha.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.view.View;

import com.jalvanor.qgy.R;

class ShowPopupClickListener implements View.OnClickListener {
	
	final GalleryActivity activity;
	
	ShowPopupClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The animation style is set before showing so that it applies to this appearance.
		activity.popupWindow.setAnimationStyle(R.style.anim_popup_dir);
		activity.popupWindow.showAsDropDown(activity.anchorView, 0, 0);
		activity.setAlpha(0.4f);
	}
	
}
