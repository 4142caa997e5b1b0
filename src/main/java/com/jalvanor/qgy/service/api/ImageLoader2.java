/*
 * Fetches remote images into views through Volley's ImageLoader on the queue from
 * RequestQueueHolder, picking the listener class by the target view's declared type. getInstance
 * creates one shared object on its first call and returns it afterwards.
 */
package com.jalvanor.qgy.service.api;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvanor.qgy.a.LruBitmapCache;
import com.jalvanor.qgy.account.RequestQueueHolder;

public class ImageLoader2 {

    private static ImageLoader2 instance;

    public static ImageLoader2 getInstance(Context context){
        if(instance == null){
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * Each call builds a new loader on the shared request queue, with its own LruBitmapCache.
     */
    public void loadImage(String imgUrl, ImageView imgView, int failedResourceId, int backgroundResourceId){
        ImageLoader imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), new LruBitmapCache());
        // The two 200 arguments are Volley's maximum width and height, so the bitmap is decoded to
        // fit a 200 by 200 box.
        imageLoader.get(imgUrl, new ImageLoadListener(this, imgView, failedResourceId, backgroundResourceId), 200, 200);
    }

    /**
     * Overloads resolve on the static type, so a NetworkImageView held in an ImageView variable
     * takes the other method and gets ImageLoadListener.
     */
    public void loadImage(String imgUrl, NetworkImageView imgView, int failedResourceId, int backgroundResourceId){
        ImageLoader imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), new LruBitmapCache());
        imageLoader.get(imgUrl, new ViewLoadListener(this, imgView, failedResourceId, backgroundResourceId), 200, 200);
    }

}
