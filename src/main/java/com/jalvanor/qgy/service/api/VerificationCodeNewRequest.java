/*
 * Request typed to DataEntity that adds nothing to BaseRequest except parameter supply from a
 * stored ApiParams object.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Used by RegisterApi.verificationCodeNew with tagged params, which are returned via
 * params.signedParams().
 */
final class VerificationCodeNewRequest extends BaseRequest<DataEntity> {
	final ApiParams params;
	/**
	 * The params reference is kept as given, so the caller's object is what gets signed later.
	 */
	VerificationCodeNewRequest(int method, String url, Type type, ResponseListener<DataEntity> listener,ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
}
