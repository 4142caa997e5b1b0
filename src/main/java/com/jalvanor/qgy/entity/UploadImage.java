/*
 * Wraps one Bitmap given at construction; getBitmap returns that same reference, not a copy.
 */
package com.jalvanor.qgy.entity;

import android.graphics.Bitmap;

/**
 * An image to upload.
 */
public class UploadImage {
    private Bitmap bitmap;

    public UploadImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
