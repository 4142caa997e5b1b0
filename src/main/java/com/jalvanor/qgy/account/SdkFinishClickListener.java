/*
 * OK listener for the missing-configuration alert in SdkPayManager.pay; it finishes the activity
 * the manager holds when pressed, which a later getInstance call may have replaced.
 */
package com.jalvanor.qgy.account;

import android.content.DialogInterface;

class SdkFinishClickListener implements DialogInterface.OnClickListener {
    final SdkPayManager manager;

    SdkFinishClickListener(SdkPayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.activity.finish();
    }
}
