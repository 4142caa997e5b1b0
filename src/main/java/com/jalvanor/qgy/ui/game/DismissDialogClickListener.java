/*
 * Dialog button handler that reads activity.confirmDialog at click time; the null check keeps a
 * click harmless when that dialog was never created, whichever button was pressed.
 */
package com.jalvanor.qgy.ui.game;

import android.content.DialogInterface;

/**
 * dismiss the activity's dialog if it is showing.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
	private final GameDetailActivity activity;

	DismissDialogClickListener(GameDetailActivity gameDetailActivity) {
		activity = gameDetailActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (activity.confirmDialog != null && activity.confirmDialog.isShowing()) {
			activity.confirmDialog.dismiss();
		}
	}
}
