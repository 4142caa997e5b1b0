package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Carries the params from OrderApi.commitOrder (OrderCommitEntity) and PayApi.commitOrder
 * (DataEntity); they are handed over as params.signedParams(),
 * read when requested.
 */
final class CommitOrderRequest<T> extends
		BaseRequest<T> {
	final ApiParams params;

	CommitOrderRequest(int method, String url, Type type,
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
