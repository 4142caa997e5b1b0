/*
 * For any message it sends updateMember with type "1" and the activity's avatarObjectKey, and
 * SettingsSyncResponseListener handles the reply.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Handler;
import android.os.Message;

import com.jalvanor.qgy.service.api.MemberApi;

class SettingsSyncHandler implements Handler.Callback {

    final PersonalInfoActivity activity;

    SettingsSyncHandler(PersonalInfoActivity personalInfoActivity) {

        this.activity=personalInfoActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        MemberApi.updateMember("1", activity.avatarObjectKey, "", new SettingsSyncResponseListener(this));

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
