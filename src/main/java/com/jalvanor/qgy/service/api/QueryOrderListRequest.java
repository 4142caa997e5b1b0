/*
 * Request for an OrderListQueryEntity, created by OrderApi.queryOrderList with requestType and
 * uuid in its ApiParams; getParams returns those params signed.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.OrderListQueryEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class QueryOrderListRequest extends
		BaseRequest<OrderListQueryEntity> {
	final ApiParams params;

	QueryOrderListRequest(int method, String url, Type type,
			ResponseListener<OrderListQueryEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Recomputed on each call rather than stored.
		return params.signedParams();
	}
	
	
	
}
