/*
 * Background job that turns a list of picked image paths into thumbnails. Each path is decoded,
 * saved to a temp file recorded in the activity's imagePathMap under the original path, and
 * collected. The outcome is posted to the UI thread through a success or an error runnable.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.graphics.Bitmap;

import com.jalvanor.qgy.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

class BatchImageLoadTask implements Runnable {
    final AddDynamicActivity activity;
    final List paths;

    BatchImageLoadTask(AddDynamicActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void run() {
        List bitmapArray = new ArrayList();
        for (Object object : paths) {
            String path = (String) object;
            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtils.decodeThumbnail(path);
                String cache = BitmapUtils.saveBitmapToTempFile(bitmap);
                activity.imagePathMap.put(path, cache);
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new BatchImageLoadErrorRunnable(this));
                // Stops at the first failure, so no success runnable is posted; map entries
                // already put for earlier paths stay.
                return;
            }
            bitmapArray.add(bitmap);
        }

        activity.runOnUiThread(new BatchImageLoadSuccessRunnable(this, bitmapArray));
    }
}
