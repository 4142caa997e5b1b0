package com.jalvanor.qgy.account;

import android.content.Context;

import com.a.a.a.ae;
import com.a.a.p;
import com.jalvanor.qgy.application.MyApplication;

/**
 * 职能说明：请求队列管理
 */

public class RequestQueueHolder {
    private static p mRequestQueue;

    //使用双检锁策略初始化请求队列
    public static void initialize(Context context) {
        if (mRequestQueue == null) {
            synchronized (RequestQueueHolder.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = ae.bp(context);
                }
            }
        }
        mRequestQueue.start();
    }

    public static p getRequestQueue() {
        if (mRequestQueue == null) {
            throw new RuntimeException("First,please init mRequestQueue!");
        } else {
            return mRequestQueue;
        }
    }

    public static void cancelAllRequests() {
        mRequestQueue.dn(MyApplication.instance);
    }

    //按tag取消请求
    public static void cancelRequests(String tag) {
        mRequestQueue.dn(tag);
    }

}
