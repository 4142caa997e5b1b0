/*
 * The touch interceptor that BasePopupWindow installs. An ACTION_OUTSIDE event dismisses the popup
 * and is consumed; any other event returns false, so normal handling continues.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	
	final BasePopupWindow popup;

	PopupTouchListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean onTouch = false;
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// 消失
			popup.dismiss();
			onTouch = true;
		}
		// Returning false lets taps inside the popup reach its own views.
		return onTouch;
	}
	
}
