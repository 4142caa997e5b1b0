/*
 * Runs on the UI thread after a batch load succeeds, hiding the progress dialog and handing the
 * decoded bitmaps, with their source paths, to the image adapter.
 */
package com.jalvanor.qgy.ui.dynamic;

import java.util.List;

class BatchImageLoadSuccessRunnable implements Runnable {
    final BatchImageLoadTask task;
    final List bitmaps;

    BatchImageLoadSuccessRunnable(BatchImageLoadTask task, List bitmaps) {
        this.task = task;
        this.bitmaps = bitmaps;
    }

    @Override
    public void run() {
        task.activity.removeProgressDialog();
        task.activity.imageAdapter.addImages(bitmaps, task.paths);
    }
}
