/*
 * Handles a click on the empty-list link of ReturnGoodsQueryActivity: it starts MainActivity with
 * homeFlag "1" in the bundle and then finishes the query screen.
 */
package com.jalvanor.qgy.ui.goods;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class HomeClickListener implements View.OnClickListener {

	final ReturnGoodsQueryActivity activity;

	HomeClickListener(ReturnGoodsQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("homeFlag", "1");
		AppCommonUtils.startActivityWithBundle(activity, bundle,
				MainActivity.class);
		activity.finish();
	}

}
