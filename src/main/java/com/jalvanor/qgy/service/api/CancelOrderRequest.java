/*
 * Request whose result is a BaseEntity, created by OrderApi.cancelOrder with the order id in its
 * ApiParams; getParams exposes those params signed.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class CancelOrderRequest extends
		BaseRequest<BaseEntity> {
	/**
	 * Same ApiParams instance the caller filled; the constructor keeps the reference, not a copy.
	 */
	final ApiParams params;

	CancelOrderRequest(int method, String url, Type type,
			ResponseListener<BaseEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
	
	
	
}
