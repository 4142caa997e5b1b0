/*
 * Dialog click handler with an empty onClick; the stored activity is never read.
 */
package com.jalvanor.qgy.ui.my;

import android.content.DialogInterface;

class UnbindDialogCancelListener implements DialogInterface.OnClickListener {

    final PersonalInfoActivity activity;

    UnbindDialogCancelListener(PersonalInfoActivity personalInfoActivity) {
        this.activity=personalInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
