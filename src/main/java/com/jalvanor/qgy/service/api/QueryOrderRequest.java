package com.jalvanor.qgy.service.api;

import com.a.a.a_2;
import com.jalvanor.qgy.entity.OrderListEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Used by OrderApi.queryOrder. Parameters are returned through params.signedParams() on each
 * request for them.
 */
final class QueryOrderRequest extends
		BaseRequest<OrderListEntity> {
	final RequestParams2 params;

	QueryOrderRequest(int method, String url, Type type,
			ResponseListener<OrderListEntity> listener,
			RequestParams2 params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> wT() throws a_2 {
		return params.signedParams();
	}
	
	
	
}
