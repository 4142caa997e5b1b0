/*
 * Re-runs the sign-up state update on ActivitiesDetailActivity each time onChanged is reported.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class LoginRetryCallback implements PreviewListener {
    final ActivitiesDetailActivity activity;

    LoginRetryCallback(ActivitiesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        this.activity.updateSignUpState();
    }
}
