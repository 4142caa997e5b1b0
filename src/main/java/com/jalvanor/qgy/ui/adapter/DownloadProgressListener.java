/*
 * Callback handed to org.garrobex.core.k.delete by DownloadClickListener for status 8. Only its
 * one-argument a() does anything: it drops the task from AppState.downloadTasks, zeroes the row's
 * progress display and calls k.ot with the click listener's task URL. The other two callbacks are
 * empty.
 */
package com.jalvanor.qgy.ui.adapter;

import com.jalvanor.qgy.config.AppState;

import org.garrobex.core.f_2;

class DownloadProgressListener implements org.c.a.g.a_2 {

    final DownloadClickListener clickListener;

    DownloadProgressListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a(f_2 downloadTask) {
        AppState.downloadTasks.remove(downloadTask);
        clickListener.progressBar.setProgress(0);
        // The size is taken from the click listener's task, not from the callback argument. aEf()
        // is divided by 1024 twice and rounded to two decimals, so 3,670,016 gives 3.5, shown as
        // "3.5M".
        double totalLength = clickListener.downloadTask.aEf() / 1024.0F / 1024.0F;
        clickListener.downloadedSizeText.setText("0M/");
        clickListener.fileSizeText.setText(Math.round(totalLength * 100.0) / 100.0F + "M");
        clickListener.percentText.setText("0.0%");
        org.garrobex.core.k.ot(clickListener.downloadTask.getUrl());
    }

    @Override
    public void a(f_2 downloadTask, org.c.a.g.a_2.a_3 downloadInfo) {
    }

    @Override
    public void b(f_2 downloadTask) {
    }
}
