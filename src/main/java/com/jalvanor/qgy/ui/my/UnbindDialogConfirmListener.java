/*
 * On click it calls MemberApi.updateMember with type "9" and two empty strings when unbindType
 * equals the activity's R.string.ybd text, and reports to wxBindCallback.
 */
package com.jalvanor.qgy.ui.my;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.service.api.MemberApi;

class UnbindDialogConfirmListener implements DialogInterface.OnClickListener {
    final PersonalInfoActivity activity;
    final String unbindType;

    UnbindDialogConfirmListener(PersonalInfoActivity personalInfoActivity, String unBindType) {
        this.activity=personalInfoActivity;
        this.unbindType=unBindType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null, empty or different unbindType leaves the click without effect.
        if(!TextUtils.isEmpty(unbindType)) {
            if(activity.getString(R.string.ybd).equals(unbindType)) {
                MemberApi.updateMember("9", "", "",
                        activity.wxBindCallback);
            }
        }
    }
}
