/*
 * Passes a tap on a recommendation grid cell to the guess-you-like adapter as its selected
 * position; nothing else happens on the tap.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final ShopcartActivity activity;

    ItemClickListener(ShopcartActivity shopcartactivity) {
        activity = shopcartactivity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.guessLikeAdapter.setSelectedPosition(position);
	}
}
