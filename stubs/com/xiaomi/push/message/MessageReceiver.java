// Stand-in for the MiPush SDK's message receiver (not served), which PushMessageUtils calls directly.
// The app declares no subclass of it and there is no push service on this host, so it has nothing to
// pass the message on to.
package com.xiaomi.push.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
