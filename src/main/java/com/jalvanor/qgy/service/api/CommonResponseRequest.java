/*
 * Request typed to CommontResponseEntity that supplies its form fields from an ApiParams passed in
 * at construction, returning their signed form from getParams.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class CommonResponseRequest extends BaseRequest<CommontResponseEntity> {
	final ApiParams params;
	/**
	 * Method, url and type go unchanged to BaseRequest; only params stay in this class.
	 */
	CommonResponseRequest(int method, String url, Type type,ResponseListener<CommontResponseEntity> listener,ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
}
