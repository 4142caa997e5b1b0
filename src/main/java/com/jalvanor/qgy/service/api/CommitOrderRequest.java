package com.jalvanor.qgy.service.api;

import com.a.a.a_2;
import com.jalvanor.qgy.entity.OrderCommitEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Carries the params from OrderApi.commitOrder; they are handed over as params.signedParams(),
 * read when requested.
 */
final class CommitOrderRequest extends
		BaseRequest<OrderCommitEntity> {
	final RequestParams2 params;

	CommitOrderRequest(int method, String url, Type type,
			ResponseListener<OrderCommitEntity> listener,
			RequestParams2 params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> wT() throws a_2 {
		return params.signedParams();
	}
	
	
}
