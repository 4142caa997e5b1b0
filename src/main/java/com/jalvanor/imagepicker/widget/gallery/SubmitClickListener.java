/*
 * Returns the selection to the caller. It puts ImageGridAdapter's static selectedPaths list into
 * the result Intent under a fixed extra key, sets RESULT_OK and finishes the activity.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	
	final GalleryActivity activity;
	
	SubmitClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The shared static list is passed directly; its entries are full folder + "/" + name
		// paths.
		intent.putStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS", ImageGridAdapter.selectedPaths);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
	
}
