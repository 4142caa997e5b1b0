// Stand-in for the MiPush SDK's internal registration job (not served); PushStarter only builds
// one from a Context and hands it to the scheduler.
package com.xiaomi.push.registration;

import android.content.Context;

import com.xiaomi.common.util.task.PushCallback;

public class RegistrationJob implements PushCallback {
    private final Context context;

    public RegistrationJob(Context context) {
        this.context = context;
    }
}
