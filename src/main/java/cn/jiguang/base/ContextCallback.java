/*
 * Hooks that receive a Context on init, on release and on named events.
 */
package cn.jiguang.base;

import android.content.Context;

public interface ContextCallback {

    void onInit(Context context);

    void onRelease(Context context);

    void onEvent(Context context, String event);
}
