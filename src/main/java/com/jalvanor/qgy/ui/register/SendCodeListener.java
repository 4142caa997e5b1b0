/*
 * Handles the reply to the SMS code request that PhoneBindListener sends for BindPhoneActivity. On
 * code "1" it reveals the prompt with the number and starts the 60-second countdown on the
 * get-code button. Codes 1004, 1007 and 1008 show the server message. Network errors are ignored.
 */
package com.jalvanor.qgy.ui.register;

import android.view.View;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

/**
 * 发送验证码回调
 * 
 */
class SendCodeListener implements BaseRequest.ResponseListener<DataEntity> {

    private final BindPhoneActivity activity;

    SendCodeListener( BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(DataEntity dateEntity) {
        LogUtil.debug("verCode:" + dateEntity.getData());
        try {
            if ("1".equals(dateEntity.getCode())) {
            	activity.promptLayout.setVisibility(View.VISIBLE);
            	activity.phoneNumTv.setText(activity.phoneNum == null ? "" : activity.phoneNum);
              // The get-code button stays disabled, as PhoneBindListener left it, until the
              // countdown's onFinish makes it clickable again.
              activity.countDownTimer.start();
            }else if("1004".equals(dateEntity.getCode()) || "1007".equals(dateEntity.getCode())
                    || "1008".equals(dateEntity.getCode())){
            	AppCommonUtils.showToast(dateEntity.getMessage());
            }
        } catch (Exception e) {
          // Exceptions are only logged, so the prompt may stay hidden without any message to the
          // user.
          e.printStackTrace();
        }
       
    }
}
