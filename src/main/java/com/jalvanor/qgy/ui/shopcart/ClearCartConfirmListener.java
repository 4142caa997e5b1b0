/*
 * Bound to the delete dialog's ok-labelled button in ShopcartActivity; pressing it calls
 * deleteInvalidPackages on the activity's cart adapter.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.content.DialogInterface;

class ClearCartConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final ShopcartActivity activity;

    ClearCartConfirmListener(ShopcartActivity shopcartactivity)
    {
        activity = shopcartactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		 activity.cartAdapter.deleteInvalidPackages();
	}
}
