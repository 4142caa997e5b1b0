/*
 * Request typed to ActivitiesDetailEntity whose only added behaviour is supplying form parameters:
 * the constructor stores the caller's ApiParams and getParams hands back params.signedParams().
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.ActivitiesDetailEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class ActivitiesDetailRequest extends
		BaseRequest<ActivitiesDetailEntity> {
	final ApiParams params;
	ActivitiesDetailRequest(int method, String url, Type type,
			ResponseListener<ActivitiesDetailEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Computed on every call Volley makes rather than cached in a field.
		return params.signedParams();
	}
}
