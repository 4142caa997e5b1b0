/*
 * Holds one process-wide Volley RequestQueue. initialize must run before getRequestQueue or the
 * cancel methods; otherwise getRequestQueue throws and the cancel methods hit a null queue.
 */
package com.jalvanor.qgy.account;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.jalvanor.qgy.application.MyApplication;

/**
 * 职能说明：请求队列管理
 */

public class RequestQueueHolder {
    private static RequestQueue mRequestQueue;

    //使用双检锁策略初始化请求队列
    public static void initialize(Context context) {
        if (mRequestQueue == null) {
            synchronized (RequestQueueHolder.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(context);
                }
            }
        }
        // start runs on every initialize, including when the queue already exists.
        mRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new RuntimeException("First,please init mRequestQueue!");
        } else {
            return mRequestQueue;
        }
    }

    public static void cancelAllRequests() {
        // Only requests tagged with the MyApplication.instance object are cancelled; requests with
        // other tags stay queued.
        mRequestQueue.cancelAll(MyApplication.instance);
    }

    //按tag取消请求
    public static void cancelRequests(String tag) {
        mRequestQueue.cancelAll(tag);
    }

}
