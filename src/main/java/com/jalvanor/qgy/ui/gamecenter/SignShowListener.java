/*
 * Parses the sign-in status JSON with Gson and decides whether the host's sign layout is shown.
 * The layout appears only for a code of "1", a login state of 1 and a day not yet signed; every
 * other case hides it.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.SignShowBannerEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.utils.AppPreferences;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class SignShowListener extends ApiCallback {
    final HomeFragment host;

    public SignShowListener(HomeFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onResponse(Object obj) {
        Type type = new SignShowTypeToken(this).getType();
        SignShowBannerEntity response = new Gson().fromJson(obj.toString(), type);
        if(response.getCode().equalsIgnoreCase("1")) {
            if(AppPreferences.getInstance().getLoginState(MyApplication.instance) == 1) {
                // The continuous-days count is formatted into the sign_days string before the show
                // or hide choice, so the text is set even when the layout then hides.
                host.signDaysText.setText(String.format(host.getString(R.string.sign_days), "" + response.getData().getContinuous()));
                if(response.getData().isSigned()) {
                    host.hideSignLayout();
                }else {
                    host.showSignLayout();
                }
            }else {
                host.hideSignLayout();
            }
        }else {
            host.hideSignLayout();
        }
    }
}
