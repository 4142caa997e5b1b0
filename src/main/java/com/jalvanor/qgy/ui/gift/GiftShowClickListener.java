/*
 * Click listener that GiftShowActivity attaches to its get-now text; it holds a reference to that
 * activity.
 */
package com.jalvanor.qgy.ui.gift;

import android.view.View;

class GiftShowClickListener implements View.OnClickListener {
	final GiftShowActivity activity;

	GiftShowClickListener(GiftShowActivity giftshowactivity) {
		activity = giftshowactivity;
	}

	@Override
	public void onClick(View v) {
		
	}
}
