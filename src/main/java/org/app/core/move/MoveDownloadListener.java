/*
 * Connects a download callback to a batch move: when the download for one url reports back, it
 * finishes the task if the task was cancelled, records the url as failed, or passes the reported
 * path and target to the task's moveFile. Failure entries go into the task's shared failedList
 * while holding task.mLock.
 */
package org.app.core.move;

import org.app.core.log.Logger;
import org.app.core.storage.MoveTarget;

class MoveDownloadListener implements org.app.core.download.listener.DownloadListener {
    final MoveTask task;
    final String url;
    final MoveTarget target;

    MoveDownloadListener(MoveTask task, String u, MoveTarget m) {
        this.task = task;
        this.url = u;
        this.target = m;
    }

    @Override
    public void onDownloadSuccess(String path) {
        Logger.d(MoveTask.TAG, MoveTask.TAG + ".run 暂停单个下载任务成功，开始移动，url:" + url);
        // Cancellation is checked before any move, so a cancelled batch ends through finish()
        // instead of moving this file.
        if (task.isCancelled()) {
            Logger.d(MoveTask.TAG, MoveTask.TAG + ".run 批量移动任务被取消，无法继续移动，任务即将结束");
            task.finish();
            return;
        }
        task.moveFile(path, target, false);
    }

    @Override
    public void onDownloadResult(String path, org.app.core.download.listener.DownloadListener.Result r) {
        if (task.isCancelled()) {
            Logger.d(MoveTask.TAG, MoveTask.TAG + ".run 批量移动任务被取消，无法继续移动，任务即将结束");
            task.finish();
            return;
        }
        // Only a result of the movable type lets the move go on; anything else is recorded as a failure
        if (r == null || !org.app.core.download.listener.DownloadListener.Result.TYPE_MOVABLE.equals(r.getType())) {
            Logger.d(MoveTask.TAG, MoveTask.TAG + ".run 暂停单个下载任务失败，无法移动，url:" + url);
            // The failed list belongs to the task, so appends hold its lock.
            synchronized (task.mLock) {
                task.failedList.add(task.toFailedEntry(url));
            }
            return;
        }
        task.moveFile(path, target, false);
    }
}
