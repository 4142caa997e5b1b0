/*
 * Handles the reply to a refund application. Code "1" broadcasts applyRefundsAction, shows the
 * success toast and closes the form. Code "-1" shows the server's message, and code "1011" opens
 * the offline-login dialog with the activity's finishListener.
 */
package com.jalvanor.qgy.ui.goods;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class RefundSubmitCallback implements BaseRequest.ResponseListener<DataEntity> {
	final ApplyRefundsActivity activity;
	
	RefundSubmitCallback(ApplyRefundsActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResponse(DataEntity refundEntity) {
		if ("1".equals(refundEntity.getCode())) {
			Intent intent = new Intent();
			// Any receiver registered for applyRefundsAction learns that the application
			// succeeded.
			intent.setAction("applyRefundsAction");
			activity.sendBroadcast(intent);
			AppCommonUtils.showToast(activity.getString(R.string.sqtk_tjcg));
			activity.finish();
		} else if ("-1".equals(refundEntity.getCode())) {
			AppCommonUtils.showToast(refundEntity.getMessage());
		} else if ("1011".equals(refundEntity.getCode())) {// 离线登录
			LoginHelper.showOfflineLoginDialog(activity,
					activity.finishListener);
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
