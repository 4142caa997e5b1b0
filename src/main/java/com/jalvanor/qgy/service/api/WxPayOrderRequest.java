package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.WxPayEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Used by OrderApi.wxPayUnifiedOrder; orderId and payType are returned together through
 * params.signedParams().
 */
final class WxPayOrderRequest extends
		BaseRequest<WxPayEntity> {
	final RequestParams2 params;

	WxPayOrderRequest(int method, String url, Type type,
			ResponseListener<WxPayEntity> listener,
			RequestParams2 params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
	
	
	
}
