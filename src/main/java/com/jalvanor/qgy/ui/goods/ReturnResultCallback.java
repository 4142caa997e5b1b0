/*
 * Handles the refund-detail reply for ApplyReturnGoodsResultActivity. Code "1" stores the data and
 * fills the views, "-1" shows the server's message, and "1011" opens the offline-login dialog with
 * the activity's finishListener. The loading dialog is dismissed in every case, including an
 * exception or a network error.
 */
package com.jalvanor.qgy.ui.goods;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.entity.RefundResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class ReturnResultCallback implements BaseRequest.ResponseListener<RefundResultEntity> {

	final ApplyReturnGoodsResultActivity activity;
	
	ReturnResultCallback(ApplyReturnGoodsResultActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onResponse(RefundResultEntity refundResultEntity) {
		handleResult(refundResultEntity);

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtils.dismissDialog(activity.mLoadingDialog);

	}

	public void handleResult(RefundResultEntity refundResultEntity) {

		try {	
			if ("1".equals(refundResultEntity.getCode())) {
				// Must be set before fillViews, which reads refundResult directly.
				activity.refundResult = refundResultEntity.getData();
				activity.fillViews();
			} else if ("-1".equals(refundResultEntity.getCode())) {
				AppCommonUtils.showToast(refundResultEntity.getMessage());
			} else if ("1011".equals(refundResultEntity.getCode())) {// 离线登录
				LoginHelper.showOfflineLoginDialog(activity,
						activity.finishListener);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}finally {			
			DialogUtils.dismissDialog(activity.mLoadingDialog);
		}

	}

}
