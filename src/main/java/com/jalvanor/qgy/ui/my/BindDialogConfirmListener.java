/*
 * Dialog click handler that calls MemberApi.updateMember with type "8" and two empty strings when
 * bindType equals the activity's R.string.ybd text, and sends the result to qqBindCallback.
 */
package com.jalvanor.qgy.ui.my;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.MemberApi;

class BindDialogConfirmListener implements DialogInterface.OnClickListener {

    final PersonalInfoActivity activity;
    final String bindType;

    BindDialogConfirmListener(PersonalInfoActivity personalInfoActivity, String bindType) {

        this.activity=personalInfoActivity;
        this.bindType=bindType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null, empty or different bindType makes the click do nothing.
        if(!TextUtils.isEmpty(bindType)) {
            if(activity.getString(R.string.ybd).equals(bindType)) {
                MemberApi.updateMember("8", "", "",
                        activity.qqBindCallback);
            }
        }
    }
}
