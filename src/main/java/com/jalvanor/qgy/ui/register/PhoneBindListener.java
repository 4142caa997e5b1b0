/*
 * Handles the server check of the number typed in BindPhoneActivity. On code "1" it greys and
 * disables the get-code button and asks for an SMS code, and the activity's verifyCodeListener
 * takes that reply. For codes 1003, 1004, 1007 and 1012 it shows the server message. Other codes
 * and network errors leave the screen as it is.
 */
package com.jalvanor.qgy.ui.register;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.RegisterApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.LogUtil;

class PhoneBindListener implements BaseRequest.ResponseListener<DataEntity> {

    private final BindPhoneActivity  activity;

    PhoneBindListener( BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DataEntity dateEntity) {
        LogUtil.debug("setUserPhoneBind:"+dateEntity.getMessage());
        try {
            if ("1".equals(dateEntity.getCode())) {
            	activity.getCodeBtn.setClickable(false);
            	activity.getCodeBtn.setBackgroundResource(R.drawable.round_corner_yzm_gray_bg);
            	activity.getCodeBtn.setTextColor(activity.getResources().getColor(R.color.line_color));
            	// Uses activity.phoneNum, which onClick set just before the check request.
            	RegisterApi.verificationCodeNew(activity.phoneNum, "1", "",activity.verifyCodeListener);
            	return;
            } else if ("1003".equals(dateEntity.getCode()) || "1004".equals(dateEntity.getCode())
                    || "1007".equals(dateEntity.getCode())|| "1012".equals(dateEntity.getCode())) {
            	AppCommonUtils.showToast(dateEntity.getMessage());
            }
        } catch (Exception e) {
          // Exceptions are only logged, and any button changes already made stay in place.
          e.printStackTrace();
        }
       
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
