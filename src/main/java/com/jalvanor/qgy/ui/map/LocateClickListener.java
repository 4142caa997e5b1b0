/*
 * Starts navigation when the route view is clicked. It converts the saved device position with
 * offsetCoordinates to get the start point, then passes the activity's destination coordinates and
 * address, the saved address and the saved city to openNavigation.
 */
package com.jalvanor.qgy.ui.map;

import android.view.View;

import com.jalvanor.qgy.utils.AppPreferences;

class LocateClickListener implements View.OnClickListener {

	final BaiduMapActivity activity;
	LocateClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Index 0 of the result is latitude and index 1 is longitude.
		double offsetPosition[] = BaiduMapActivity.offsetCoordinates(AppPreferences.getInstance().getLatPosition(activity), AppPreferences.getInstance().getLonPosition(activity));
		activity.openNavigation(
				offsetPosition[0],
				offsetPosition[1], activity.latitude, activity.longitude, AppPreferences.getInstance()
						.getLocationAddress(activity), activity.address, AppPreferences.getInstance()
						.getLocatedCity(activity));
	}
}
