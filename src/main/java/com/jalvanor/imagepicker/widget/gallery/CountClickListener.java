/*
 * A click listener bound to a GalleryActivity that checks the activity's selected count when
 * clicked.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.view.View;

class CountClickListener implements View.OnClickListener {
	
	final GalleryActivity activity;

	CountClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedCount > 0) {
		}
	}
	
}
