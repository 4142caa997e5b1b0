/*
 * Runs cropAndSave on CropImageActivity, then removes its progress dialog in a finally block, so
 * the dialog closes even when cropping throws.
 */
package com.jalvanor.qgy.ui.my;

import android.util.Log;

class CropImageRunnable implements Runnable {
    final CropImageActivity activity;

    CropImageRunnable(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.cropAndSave();
        } catch (Exception e) {
            Log.d(CropImageActivity.TAG, "run: e");
        } finally {
            this.activity.removeProgressDialog();
        }
    }
}
