/*
 * Request typed to WxPayEntity, created by OrderApi.wxPayUnifiedOrder with orderId and payType in
 * its ApiParams; getParams returns them signed.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.WxPayEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class WxPayOrderRequest extends
		BaseRequest<WxPayEntity> {
	final ApiParams params;

	WxPayOrderRequest(int method, String url, Type type,
			ResponseListener<WxPayEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Evaluated on each call, not stored.
		return params.signedParams();
	}
	
	
	
}
