/*
 * Given to the offline-login dialog by CartResponseListener; each change it reports makes the
 * activity redraw its empty-cart state.
 */
package com.jalvanor.qgy.ui.shopcart;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class CartChangeListener implements PreviewListener {
	final ShopcartActivity activity;
    CartChangeListener(ShopcartActivity shopcartactivity) {
        activity = shopcartactivity;
    }

	@Override
	public void onChanged() {
		activity.showEmptyState();
	}
}
