/*
 * Request yielding a CoinIntoCardEntity, created by OrderApi.coinStoreCard with an orderNo
 * parameter; it stores the given ApiParams and returns params.signedParams() whenever Volley asks
 * for parameters.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.CoinIntoCardEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class CoinStoreCardRequest extends
		BaseRequest<CoinIntoCardEntity> {
	final ApiParams params;

	CoinStoreCardRequest(int method, String url, Type type,
			ResponseListener<CoinIntoCardEntity> listener,
			ApiParams params) {
		super(method, url, type, listener);
		// Held by reference, so the caller's params object is the one signedParams runs on.
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params.signedParams();
	}
	
	
	
}
