/*
 * Background job for one picked image: it decodes a thumbnail, saves it to a temp file recorded
 * under the original path, then posts the success or error runnable to the UI thread.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.graphics.Bitmap;

import com.jalvanor.qgy.utils.BitmapUtils;

class ImageLoadTask implements Runnable {
    final AddDynamicActivity activity;
    final String imagePath;

    ImageLoadTask(AddDynamicActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        Bitmap bm = null;
        try {
            bm = BitmapUtils.decodeThumbnail(imagePath);
            String cache = BitmapUtils.saveBitmapToTempFile(bm);
            activity.imagePathMap.put(imagePath, cache);
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.runOnUiThread(new ImageLoadErrorRunnable(this));
            // The return keeps the success runnable from also being posted after a failure.
            return;
        }

        activity.runOnUiThread(new ImageLoadSuccessRunnable(this, bm));
    }
}
