/*
 * Click handler for the delete dialog's cancel-labelled button: it dismisses the activity's
 * current dialog, and skips the call when there is no dialog or it is already hidden.
 */
package com.jalvanor.qgy.ui.shopcart;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{

    final ShopcartActivity activity;

    CancelDialogListener(ShopcartActivity shopcartactivity)
    {
        activity = shopcartactivity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
}
