/*
 * Runs on the UI thread after one image is processed, hiding the progress dialog and adding the
 * thumbnail with its original path to the adapter.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.graphics.Bitmap;

class ImageLoadSuccessRunnable implements Runnable {
    final ImageLoadTask task;
    final Bitmap bitmap;

    ImageLoadSuccessRunnable(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.activity.removeProgressDialog();
        task.activity.imageAdapter.addImage(bitmap, task.imagePath);
    }
}
