/*
 * Dialog button handler that checks for a '.temp' file next to activity.filePath and, only when it
 * exists, calls k.delete on activity.url with a DeleteDownloadListener that reports back to the
 * activity.
 */
package com.jalvanor.qgy.ui.game;

import android.content.DialogInterface;

import org.garrobex.core.k;

import java.io.File;

class ClearTempFileClickListener implements DialogInterface.OnClickListener {
	final GameDetailActivity activity;

	ClearTempFileClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// 需要删除临时文件
		File tempFile = new File(activity.filePath + ".temp");
		if (tempFile.isFile() && tempFile.exists()) {
			k.delete(activity.url, true,
					new DeleteDownloadListener(this));
		}
	}
}
