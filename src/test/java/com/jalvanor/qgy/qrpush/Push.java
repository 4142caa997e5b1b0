/*
 * Helpers for the push tests. onTop makes the shadowed ActivityManager report a single running
 * task with the given screen on top. redPacket builds the extras JSON of a red-packet push.
 * deliver hands an action with string extras to JPushInterface and runs the main looper, so
 * receivers have handled it before the method returns.
 */
package com.jalvanor.qgy.qrpush;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.jalvanor.qgy.application.MyApplication;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** A push handed to the app the way the JPush stand-in delivers it, and the device's task list. */
final class Push {
    /** The device reports screen as the top of the app's task (what ActivityManager.getRunningTasks answers). */
    static void onTop(Class<?> screen) {
        onTop(new ComponentName(MyApplication.instance, screen));
    }

    static void onTop(ComponentName screen) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = screen;
        ActivityManager am = (ActivityManager) MyApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole task list with this one task, so each call overrides the previous
        // one.
        shadowOf(am).setTasks(Collections.singletonList(top));
    }

    /** A red packet's extras, as the push service sends them. */
    static String redPacket(String userId, String id, String amount) {
        // p_msgType is always "2" here. Values are inserted without escaping, so they must not
        // contain quotes.
        return "{\"p_uuid\":\"" + userId + "\",\"p_msgType\":\"2\",\"p_msgGiftAmount\":\"" + amount
                + "\",\"p_msgDetailID\":\"" + id + "\"}";
    }

    /** Delivers (and lets arrive) action with alternating extra names and values (JPushInterface.EXTRA_*). */
    static void deliver(String action, String... extras) {
        Bundle b = new Bundle();
        // Extras come as key, value pairs. An odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) b.putString(extras[i], extras[i + 1]);
        JPushInterface.deliver(MyApplication.instance, action, b);
        shadowOf(Looper.getMainLooper()).idle(); // broadcasts arrive on the main thread
    }
}
