package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Used by OrderApi.queryOrder (OrderListEntity) and PayApi.queryOrder (SdkOrderEntity). Parameters
 * are returned through params.signedParams() on each
 * request for them.
 */
final class QueryOrderRequest<T> extends
		BaseRequest<T> {
	final ApiParams params;

	QueryOrderRequest(int method, String url, Type type,
			ResponseListener<T> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
	
	
	
}
