/*
 * a_2 callback bound to GameDetailActivity; only the single-argument a does work, and the other
 * two callbacks are empty.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.config.AppState;
import org.garrobex.core.f_2;
import org.c.a.g.a_2;

class DetailDownloadListener implements a_2 {
	private final GameDetailActivity activity;

	DetailDownloadListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(f_2 downloadTask) {
		// Removing the task from the shared AppState.downloadTasks comes before
		// refreshDownloadState, which then runs with the task already dropped; the progress bar
		// and text are cleared in between.
		AppState.downloadTasks.remove(downloadTask);

		activity.downloadProgressBar.setProgress(0);
		activity.downloadProgressText.setText("");

		activity.refreshDownloadState();
	}

	@Override
	public void a(f_2 downloadTask,
			a_2.a_3 downloadInfo) {

	}

	@Override
	public void b(f_2 downloadTask) {

	}
}
