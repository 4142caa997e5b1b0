/*
 * Request whose result type is CommontResponseEntity; it stores the caller's ApiParams and
 * overrides getParams, leaving everything else to BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Used by RegisterApi.verifyCode with CommontResponseEntity as its type. Parameters are returned
 * via params.signedParams().
 */
final class VerificationRequest extends BaseRequest<CommontResponseEntity> {
	final ApiParams params;
	VerificationRequest(int method, String url, Type type, ResponseListener<CommontResponseEntity> listener,ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// No copy or caching here; each call returns what signedParams builds at that moment.
		return params.signedParams();
	}
}
