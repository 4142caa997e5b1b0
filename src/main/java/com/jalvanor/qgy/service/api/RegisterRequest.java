/*
 * Request typed to UserInfoEntity that stores the ApiParams given to it and answers Volley's
 * getParams with params.signedParams().
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class RegisterRequest extends BaseRequest<UserInfoEntity> {
	final ApiParams params;
	/**
	 * All routing values pass straight to BaseRequest; this class only adds the params.
	 */
	RegisterRequest(int method, String url, Type type, ResponseListener<UserInfoEntity> listener,ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
}
