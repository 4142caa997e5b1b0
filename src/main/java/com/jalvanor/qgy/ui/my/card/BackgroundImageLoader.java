/*
 * Runnable that CardDetailCallback runs on a new thread, reading the image address from the
 * activity's cardInfo and loading it synchronously through Universal Image Loader.
 */
package com.jalvanor.qgy.ui.my.card;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.nostra13.universalimageloader.core.ImageLoader;

class BackgroundImageLoader implements Runnable {
    final CardDetailCallback detailCallback;

    BackgroundImageLoader(CardDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    @TargetApi(16)
    public void run() {
        // Loads the card background off the UI thread, then lets the handler apply it.
        if(this.detailCallback.activity.cardInfo.getCardDetailBgImg() != null & !"".equals(this.detailCallback.activity.cardInfo.getCardDetailBgImg())) {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(this.detailCallback.activity.cardInfo.getCardDetailBgImg());
            // The field is written before message 0 is sent, so the handler always finds the new
            // drawable.
            this.detailCallback.activity.background = new BitmapDrawable(bitmap);
            this.detailCallback.activity.handler.sendEmptyMessage(0);
        }

    }
}
