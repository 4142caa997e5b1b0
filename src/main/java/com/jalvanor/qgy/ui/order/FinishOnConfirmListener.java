/*
 * Lets code that takes a PreviewListener end ConfirmOrderSuccessActivity by calling finish from
 * onChanged. It keeps no state besides that activity.
 */
package com.jalvanor.qgy.ui.order;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * PreviewListener whose onChanged closes the payment success screen.
 */
class FinishOnConfirmListener implements PreviewListener {
    final ConfirmOrderSuccessActivity activity;
    FinishOnConfirmListener(ConfirmOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
