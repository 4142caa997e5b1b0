// Stand-in for the MiPush SDK's internal task scheduler (not served); only setCallback, which
// PushStarter calls. It keeps the callback; there is no push service on this host to call it.
package com.xiaomi.common.util.task;

public class TaskScheduler {
    private static PushCallback callback;

    public static void setCallback(PushCallback c) {
        callback = c;
    }
}
