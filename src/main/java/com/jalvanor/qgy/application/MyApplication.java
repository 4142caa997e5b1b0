/*
 * Runs once per process, before any activity: it publishes itself in static fields, then sets up
 * the shared services in order. Code that reads instance, appContext or context before this runs
 * sees null.
 */
package com.jalvanor.qgy.application;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.jalvanor.qgy.a.ImageLoaderHelper;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.utils.AppManager;

/**
 * The application object. It keeps itself in static fields so code without a Context can reach
 * one, and sets up at start what the rest of the code expects to be ready: the Volley request
 * queue, the image loader and the AppManager activity map.
 */
public class MyApplication extends Application {

    /**
     * instance and context hold this object, while appContext holds getApplicationContext's
     * result.
     */
    public static MyApplication instance;
    public static Context appContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = this;
        // NetworkRequests adds every request to this queue.
        RequestQueueHolder.initialize(this);
        // BaseActivity puts each screen into AppManager.activityMap, which getInstance creates.
        AppManager.getInstance().setContext(this);
        // The image loader must be ready before ImageUtils.createImageView or any grid loads an
        // image.
        ImageLoaderHelper.initImageLoader(this, AppConfig.IMAGE_DIR);
        org.garrobex.core.k.init(AppConfig.APK_DIR); // game APKs go where GameDetailActivity looks for them
    }

    /**
     * The device's Android id, sent with requests and appended to H5 page URLs.
     */
    public String getAndroidId() {
        // Read on every call, not cached.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
