/*
 * Shows an image from a URL in an ImageView by trying three sources in order. It checks the shared
 * in-memory bitmapCache, then a file named after the URL under AppConfig.IMAGE_DIR, and finally
 * starts a Universal Image Loader download whose CacheImageListener fills both caches. The two
 * cache paths set the image only when the view's tag equals the URL, so callers must tag the view
 * first; the tag is cleared to "" afterwards. An empty URL only sets the default background.
 */
package com.jalvanor.qgy.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.a.LruBitmapCache;
import com.jalvanor.qgy.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageDisplayHelper {
    private static ImageDisplayHelper instance = null;
    String imageUrl;
    /**
     * Static and created together with the first instance in getInstance, so it stays null until
     * getInstance has run.
     */
    static LruBitmapCache bitmapCache;

    public static ImageDisplayHelper getInstance() {
        if (instance == null) {
            instance = new ImageDisplayHelper();
            bitmapCache = new LruBitmapCache();
        }
        return instance;
    }

    public void display(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setBackgroundResource(R.drawable.default_load_pic);
        } else {
            // Stored on the shared instance because CacheImageListener reads this field when the
            // download finishes.
            this.imageUrl = url;
            if (bitmapCache.getBitmap(this.imageUrl) != null) {
                Bitmap bitmap = bitmapCache.getBitmap(this.imageUrl);
                if (bitmap != null && imageView.getTag() != null && imageView.getTag().equals(this.imageUrl)) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setTag("");
                }
            } else {
                File cacheDir = new File(AppConfig.IMAGE_DIR);
                String cacheName = this.imageUrl.substring(this.imageUrl
                        .lastIndexOf("/") + 1);
                File cacheFile = new File(cacheDir + "/" + cacheName);
                if (cacheFile.exists()) {
                    // The name is matched again in the directory listing even after exists()
                    // returned true. If listFiles returns null or finds no match, nothing is shown
                    // and no download starts.
                    File[] cacheFiles = cacheDir.listFiles();
                    if (cacheFiles != null) {
                        int i = 0;
                        while ((i < cacheFiles.length)
                                && (!cacheName.equals(cacheFiles[i].getName()))) {
                            i += 1;
                        }
                        if (i < cacheFiles.length) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A
                            // 1000x1000 image therefore takes about 2 MB rather than 4 MB.
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            options.inPurgeable = true;
                            options.inInputShareable = true;
                            options.inJustDecodeBounds = false;

                            Bitmap bitmap = BitmapFactory.decodeFile(cacheDir + "/" + cacheName, options);
                            bitmapCache.putBitmap(this.imageUrl, bitmap);
                            if (imageView.getTag() != null && imageView.getTag().equals(this.imageUrl)) {
                                imageView.setImageBitmap(bitmap);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                imageView.setTag("");
                            }
                        }
                    }
                } else {
                    ImageLoader.getInstance().displayImage(this.imageUrl, imageView, new CacheImageListener(this, imageView));
                }

            }
        }
    }


}
