/*
 * Receives Universal Image Loader callbacks for a download started by ImageDisplayHelper.display
 * and fills the two caches that display checks before downloading: the shared in-memory
 * bitmapCache and a PNG file under AppConfig.IMAGE_DIR. The memory key and the file name both come
 * from the owner's imageUrl field, not from the imageUri argument. A failed load only sets the
 * view's background to the failure picture, and cancel and start do nothing.
 */
package com.jalvanor.qgy.account;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.utils.LogUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class CacheImageListener implements ImageLoadingListener {
    final ImageDisplayHelper owner;
    final ImageView imageView;
    File cacheDir;

    CacheImageListener(ImageDisplayHelper owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
        this.cacheDir = new File(AppConfig.IMAGE_DIR);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            ImageDisplayHelper.bitmapCache.putBitmap(this.owner.imageUrl, bitmap);
            // The bitmap is applied only if the view's tag still equals the URL. The tag is then
            // cleared to "" so that a later result for the same URL does not set it again.
            if (imageView.getTag() != null && imageView.getTag().equals(this.owner.imageUrl)) {
                imageView.setImageBitmap(bitmap);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag("");
            }
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdir();
            }
            // The file name is the text after the last "/", so "img/p1.png" becomes IMAGE_DIR +
            // "/p1.png". A URL with no "/" keeps the whole string, because lastIndexOf returns -1
            // and adding 1 gives index 0.
            File cacheFile = new File(this.cacheDir + "/" + owner.imageUrl.substring(this.owner.imageUrl.lastIndexOf("/") + 1));
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile();
                } catch (IOException e) {
                    LogUtil.error("IOException:" + e);
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(cacheFile);
                // PNG is lossless, so the quality of 100 has no effect. Write errors are only
                // logged, and the memory cache entry stays in place.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                LogUtil.error("FileNotFoundException:" + e);
            } catch (IOException e) {
                LogUtil.error("IOException:" + e);
            }
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.imageView.setBackgroundResource(R.drawable.load_fail_pic);
    }

    public void onLoadingStarted(String imageUri, View view) {
    }
}
