/*
 * Runs on the UI thread when one image fails to process, hiding the progress dialog and showing a
 * short toast.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

class ImageLoadErrorRunnable implements Runnable {
    final ImageLoadTask task;

    ImageLoadErrorRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.removeProgressDialog();
        task.activity.showToast("图片处理失败", Toast.LENGTH_SHORT);
    }
}
