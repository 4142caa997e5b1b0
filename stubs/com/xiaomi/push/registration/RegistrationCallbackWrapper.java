// Stand-in for the MiPush SDK's internal callback wrapper (not served); PushStarter only builds
// one from a listener and a job (either may be null) and hands it to the scheduler.
package com.xiaomi.push.registration;

import com.xiaomi.common.util.task.PushCallback;

public class RegistrationCallbackWrapper implements PushCallback {
    private final PushCallback listener;
    private final RegistrationJob job;

    public RegistrationCallbackWrapper(PushCallback listener, RegistrationJob job) {
        this.listener = listener;
        this.job = job;
    }
}
