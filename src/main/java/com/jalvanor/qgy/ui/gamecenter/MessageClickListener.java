/*
 * Click handler for the message entry: a login state of 1 opens the message screen, any other
 * state opens the login screen instead; neither start passes a bundle.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.view.View;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.ui.my.MyMessageActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.AppPreferences;

class MessageClickListener implements View.OnClickListener {
    private final HomeFragment host;

    public MessageClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if(AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
            AppCommonUtils.startActivityWithBundle(host.getActivity(), null, MyMessageActivity.class);
        }else {
            AppCommonUtils.startActivityWithBundle(host.getActivity(), null, LoginActivity.class);
        }
    }
}
