/*
 * a_2 callback created by ClearTempFileClickListener; it reaches GameDetailActivity through that
 * listener's activity field and resets the detail screen once k.delete reports back.
 */
package com.jalvanor.qgy.ui.game;

import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.utils.AppCommonUtils;

import org.garrobex.core.f_2;
import org.c.a.g.a_2;

class DeleteDownloadListener implements a_2 {
	private final ClearTempFileClickListener owner;

	DeleteDownloadListener(ClearTempFileClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Removes the task from the shared AppState.downloadTasks, then returns the screen to its idle
	 * state: free_download label, button layout shown, progress hidden and zeroed,
	 * refreshDownloadState, and bindTaskClick with a null task.
	 */
	@Override
	public void a(f_2 downloadTask) {
		AppState.downloadTasks.remove(downloadTask);
		owner.activity.downloadButton.setText(owner.activity.getString(R.string.free_download));
		owner.activity.downloadButtonLayout.setVisibility(View.VISIBLE);
		owner.activity.downloadProgressLayout.setVisibility(View.GONE);
		owner.activity.downloadProgressBar.setProgress(0);
		owner.activity.downloadProgressText.setText("");
		owner.activity.refreshDownloadState();
		owner.activity
				.bindTaskClick(owner.activity.downloadButton, null);
	}

	/**
	 * The two-argument callback only shows the file_del_fail toast and leaves the views and
	 * AppState.downloadTasks untouched.
	 */
	@Override
	public void a(f_2 downloadTask,
			a_2.a_3 downloadInfo) {
		AppCommonUtils.showToast(AppCommonUtils
				.getResString(R.string.file_del_fail));
	}

	@Override
	public void b(f_2 downloadTask) {

	}
}
