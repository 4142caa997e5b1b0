/*
 * OK-button listener for the missing-configuration alert in PayManager.pay; it finishes the
 * activity that the manager holds when the button is pressed.
 */
package com.jalvanor.qgy.account;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final PayManager manager;

    FinishClickListener(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.activity.finish();
    }
}
