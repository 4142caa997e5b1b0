// Stand-in for the Baidu map SDK's SDKInitializer, which is not served. There is no native map
// engine to start; initialize only records that it was called.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
