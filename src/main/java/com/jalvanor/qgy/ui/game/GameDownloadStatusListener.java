/*
 * Mirrors a download task's lifecycle on GameDetailActivity through the callbacks of al. Most
 * callbacks switch the progress background between the start and suspend drawables and rebind the
 * click target to the task they receive. The progress callback also updates the bar and a percent
 * label. The completion callback swaps the downloading layout for the action button. Every
 * callback does nothing when the task is null, and callback e is the one that first records
 * filePath and adds the task to the activity.
 */
package com.jalvanor.qgy.ui.game;

import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;
import com.jalvanor.qgy.utils.PackageUtils;

import org.garrobex.core.f_2;
import org.c.a.g.al;

class GameDownloadStatusListener implements al {
    final GameDetailActivity activity;

    GameDownloadStatusListener(GameDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(f_2 task) {
        if (task != null) {
            activity.filePath = task.aEj();
            activity.addDownloadTask(task);
            activity.progressBackgroundView.setBackgroundResource(R.drawable.progress_bar_start);
        }
    }

    @Override
    public void a(f_2 task, float averageSpeedBytesPerSecond, long remainingTimeMillis) {
        if (task != null) {

            int totalProgress = (int) task.aEf();
            int downloaded = (int) task.aDE();

            // multiple is totalProgress over Integer.MAX_VALUE; the downloaded value is divided by
            // it only when it is above 1, and otherwise goes to the bar unchanged.
            double multiple = totalProgress / (double) Integer.MAX_VALUE;
            int adjustedDownloadedProgress = multiple > 1 ? (int) (downloaded / multiple) : downloaded;

            activity.downloadProgressBar.setProgress(adjustedDownloadedProgress);

            float downloadedSize = task.aDE() / 1024f / 1024f;
            float totalSize = task.aEf() / 1024f / 1024f;
            // Both sizes are in MiB, so the units cancel: 5 MiB of 20 MiB gives 25.0.
            double percentage = (double) downloadedSize / totalSize * 100;
            // Rounds to two decimals: 33.3333 times 100 rounds to 3333, which divided by 100 gives
            // 33.33, shown as "33.33%".
            activity.progressText.setText(Math.round(percentage * 100) / 100f + "%");

            // The click target is rebound on each progress update, so it acts on the task from
            // this callback.
            activity.bindTaskClick(activity.progressBackgroundView, task);
        }
    }

    @Override
    public void c(f_2 task) {
    }

    @Override
    public void f(f_2 task) {
        if (task != null) {
            // A paused task shows the suspend drawable, while the prepare, start and failure
            // callbacks go back to the start drawable.
            activity.progressBackgroundView.setBackgroundResource(R.drawable.progress_bar_suspend);
            activity.bindTaskClick(activity.progressBackgroundView, task);
        }
    }

    @Override
    public void a(f_2 task, int retryTimes) {

    }

    @Override
    public void a(String url, f_2 task, org.c.a.g.r.a_2 reason) {
        if (task != null) {
            activity.progressBackgroundView.setBackgroundResource(R.drawable.progress_bar_start);
            activity.bindTaskClick(activity.progressBackgroundView, task);
        }
    }

    @Override
    public void d(f_2 task) {
        if (task != null) {
            activity.progressBackgroundView.setBackgroundResource(R.drawable.progress_bar_start);
            LogUtil.debug("Preparing状态:" + task.getStatus());
        }
    }

    @Override
    public void g(f_2 task) {
        if (task != null) {
            activity.downloadedLayout.setVisibility(View.VISIBLE);
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.downloadingLayout.setVisibility(View.GONE);
            if (activity.game != null) // 发送下载统计信息
                GameApi.downloadGame(activity.game.getGameId(), activity.refreshCallback);
            // Only file names ending in "apk" are checked. The package name is read from the file
            // at aEj(), and the button reads open if that package is installed and install if not.
            // Other files just show the completed text and get no click binding here.
            if (task.getFileName().endsWith("apk")) {
                String packname = PackageUtils.getArchivePackageName(activity, task.aEj());
                if (PackageUtils.isPackageInstalled(activity, packname))
                    activity.actionButton.setText(AppCommonUtils.getResString(R.string.open));
                else
                    activity.actionButton.setText(AppCommonUtils.getResString(R.string.install));
                activity.bindTaskClick(activity.actionButton, task);
            } else {
                activity.actionButton.setText(AppCommonUtils.getResString(R.string.state_completed));
            }
        }
    }
}
