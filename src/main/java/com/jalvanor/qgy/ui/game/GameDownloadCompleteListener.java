/*
 * Handles the end of a download started from GameActionClickListener. The first callback, a(f_2),
 * drops the task from AppState.downloadTasks, resets the activity's progress bar and text,
 * refreshes its download state and passes a URL to k.ot. The other two callbacks do nothing.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.config.AppState;

import org.garrobex.core.f_2;
import org.garrobex.core.k;

class GameDownloadCompleteListener implements org.c.a.g.a_2 {
    final GameActionClickListener holder;

    GameDownloadCompleteListener(GameActionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void a(f_2 task) {
        AppState.downloadTasks.remove(task);
        holder.activity.downloadProgressBar.setProgress(0);
        holder.activity.progressText.setText("");
        holder.activity.refreshDownloadState();
        // The URL comes from holder.task, not from the task passed to this callback.
        k.ot(holder.task.getUrl());
    }

    @Override
    public void b(f_2 task) {

    }

    @Override
    public void a(f_2 task, org.c.a.g.a_2.a_3 reason) {

    }
}
