/*
 * Request for an AliPayEntity result, built by OrderApi.getAliPayUrl; it keeps the ApiParams it is
 * given and answers getParams with their signed form.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.AliPayEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class AliPayUrlRequest extends
		BaseRequest<AliPayEntity> {
	final ApiParams params;

	AliPayUrlRequest(int method, String url, Type type,
			ResponseListener<AliPayEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Nothing here copies the map; whatever signedParams returns is passed straight to Volley.
		return params.signedParams();
	}
	
	
	
}
