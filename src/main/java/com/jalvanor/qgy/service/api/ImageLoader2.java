package com.jalvanor.qgy.service.api;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.o;
import com.a.a.a.x;
import com.jalvanor.qgy.cache.BitmapCache;
import com.jalvanor.qgy.interfaces.NetworkRequests;

public class ImageLoader2 {

    private static ImageLoader2 instance;

    /**
     * Created on the first call and shared afterwards. The context argument does not affect the
     * result.
     */
    public static ImageLoader2 getInstance(Context context){
        if(instance == null){
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * Each call builds a new loader on the shared request queue, with its own BitmapCache.
     */
    public void loadImage(String imgUrl, ImageView imgView, int failedResourceId, int backgroundResourceId){
        o imageLoader = new o(NetworkRequests.getRequestQueue(), new BitmapCache());
        imageLoader.a(imgUrl, new ImageLoadListener(this, imgView, backgroundResourceId, failedResourceId), 200, 200);
    }

    /**
     * Same flow, reporting to ViewLoadListener instead.
     */
    public void loadImage(String imgUrl, x imgView, int failedResourceId, int backgroundResourceId){
        o imageLoader = new o(NetworkRequests.getRequestQueue(), new BitmapCache());
        imageLoader.a(imgUrl, new ViewLoadListener(this, imgView, backgroundResourceId, failedResourceId), 200, 200);
    }

}
