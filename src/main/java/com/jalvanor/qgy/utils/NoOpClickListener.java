/*
 * A dialog button listener that does nothing, so a click only closes the dialog.
 */
package com.jalvanor.qgy.utils;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
