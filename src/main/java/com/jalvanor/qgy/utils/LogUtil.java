/*
 * Sends log messages to the Android log under one fixed tag, with two public switches. Info, debug
 * and verbose messages depend on debugEnabled, and error messages depend on errorEnabled.
 */
package com.jalvanor.qgy.utils;

import android.util.Log;

/**
 * 日志打印工具
 *
 */
public class LogUtil {
    /**
     * Computed once, when the class loads, from the stack trace of the loading thread.
     */
    private static final String TAG = Thread.currentThread().getStackTrace()[1].getClassName();
    /**
     * Public and mutable, so setting it to false at runtime silences info, debug and verbose
     * output at once.
     */
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;

    public static void info(String msg) {
        if (debugEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (errorEnabled) {
            Log.e(TAG, msg);
        }
    }

    public static void verbose(String msg) {
        if (debugEnabled) {
            Log.v(TAG, msg);
        }
    }
}
