/*
 * Runs on the UI thread after a batch image load fails, hiding the progress dialog and then
 * showing a short error toast.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.jalvanor.qgy.R;

class BatchImageLoadErrorRunnable implements Runnable {
    final BatchImageLoadTask task;

    BatchImageLoadErrorRunnable(BatchImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.removeProgressDialog();
        task.activity.showToast(R.string.wfhqgtp, Toast.LENGTH_SHORT);
    }
}
