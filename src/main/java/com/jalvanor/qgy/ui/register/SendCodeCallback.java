/*
 * Handles the send-verification-code response for RegisterNextActivity. On code "1" it reveals the
 * prompt layout and starts the activity's countdown timer, which then drives the code button.
 * Codes 1004, 1007 and 1008 show the server message, and other codes are ignored.
 */
package com.jalvanor.qgy.ui.register;

import android.view.View;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class SendCodeCallback implements BaseRequest.ResponseListener<DataEntity> {
    final RegisterNextActivity activity;

    SendCodeCallback(RegisterNextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(DataEntity result) {
        // Only the status is logged so that a returned verification code never reaches the log
        LogUtil.debug("verCode result code:" + result.getCode());
        try {
            if ("1".equals(result.getCode())) {
                activity.promptLayout.setVisibility(View.VISIBLE);
                // The countdown starts only after the server confirms sending, so a rejected
                // request leaves the timer idle.
                activity.countDownTimer.start();
            } else if ("1004".equals(result.getCode()) || "1007".equals(result.getCode())
                    || "1008".equals(result.getCode())) {
                AppCommonUtils.showToast(result.getMessage());
            }
        } catch (Exception e) {
            // Failures inside the handler, such as a missing view or timer, are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
