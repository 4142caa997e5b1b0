/*
 * Handles the server's answer to the code check that BindPhoneActivity's confirm button starts. On
 * code "1" it opens a loading dialog, stores it in the activity and asks the server to bind the
 * third-party account. The bind uses the activity's phone number, openId, account type, nickname
 * and avatar URL, and bindLoginListener takes the reply. On "-1" it shows the server message.
 */
package com.jalvanor.qgy.ui.register;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.service.api.AccountApi;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

/**
 * 输入验证码回调
 * 
 */
class BindCodeListener implements BaseRequest.ResponseListener {

    private final BindPhoneActivity activity;

    BindCodeListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
       // The cast assumes the request parses a CommontResponseEntity. A null code makes
       // getCode().equals throw.
       handleResponse((CommontResponseEntity)response);
    }

    public void handleResponse(CommontResponseEntity responseEntity){
         if(responseEntity.getCode().equals("1")){
        	 activity.mLoadingDialog = DialogUtils.showLoadingDialog(activity);
            AccountApi.bindThirdAccount(activity,activity.phoneNum,
					activity.openId, activity.accountType, activity.nickName,activity.headUrl, activity.bindLoginListener);
          }else if(responseEntity.getCode().equals("-1"))
          {
        	  activity.showToast(responseEntity.getMessage(), Toast.LENGTH_SHORT);
          }
    }
    

}
