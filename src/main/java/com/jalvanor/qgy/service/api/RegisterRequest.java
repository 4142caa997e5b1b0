package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Carries the registration params, password included; they are returned only through
 * params.signedParams().
 */
final class RegisterRequest extends BaseRequest<UserInfoEntity> {
	final RequestParams2 params;
	RegisterRequest(int method, String url, Type type, ResponseListener<UserInfoEntity> listener,RequestParams2 params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
}
