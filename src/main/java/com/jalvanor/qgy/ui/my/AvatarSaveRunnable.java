/*
 * Copies the picked image into avatarFile on a worker thread, then posts StartCropRunnable to the
 * UI thread to crop that file. An existing avatarFile is reused without decoding the Uri again.
 */
package com.jalvanor.qgy.ui.my;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jalvanor.qgy.utils.BitmapUtils;

import java.io.File;

class AvatarSaveRunnable implements Runnable {

    final PersonalInfoActivity activity;
    final File avatarFile;
    final Uri imageUri;


    AvatarSaveRunnable(PersonalInfoActivity personalInfoActivity, File avatar, Uri uri) {
        this.activity=personalInfoActivity;
        this.avatarFile=avatar;
        this.imageUri=uri;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            if (!avatarFile.exists()) {
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), imageUri);
                BitmapUtils.saveBitmap(bitmap, avatarFile);
                bitmap.recycle();
            }

            StartCropRunnable runnable = new StartCropRunnable(this);
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            // Any read or save failure is only logged; StartCropRunnable is then not posted, so
            // cropping does not start.
            Log.e("PersonalInfoActivity", e.getMessage(), e);
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
