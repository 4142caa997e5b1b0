/*
 * Handles the reply to a verification-code request for AddCardActivity. Every code is logged
 * first. Code "1" starts the activity's countDownTimer, and codes "1004", "1007" and "1008" show
 * the server message through AppCommonUtils. Any other code, or a network error, causes no visible
 * change.
 */
package com.jalvanor.qgy.ui.my.card;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class VerifyCodeCallback implements BaseRequest.ResponseListener<DataEntity> {
    final AddCardActivity activity;

    VerifyCodeCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(DataEntity entity) {
        LogUtil.debug("verCode response: " + entity.getCode());

        // Exceptions from reading the entity or starting the timer are caught and printed, so they
        // never leave the callback.
        try {
            if("1".equals(entity.getCode())) {
                this.activity.countDownTimer.start();
            } else if("1004".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            } else if("1007".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            } else if("1008".equals(entity.getCode())) {
                AppCommonUtils.showToast(entity.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
