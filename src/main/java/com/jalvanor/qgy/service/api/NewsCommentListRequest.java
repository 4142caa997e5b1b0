/*
 * Request typed to NewsCommentListEntity that keeps the caller's ApiParams and returns
 * params.signedParams() from getParams, leaving method, URL and result type to BaseRequest.
 */
package com.jalvanor.qgy.service.api;

import com.android.volley.AuthFailureError;
import com.jalvanor.qgy.entity.NewsCommentListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

final class NewsCommentListRequest extends BaseRequest<NewsCommentListEntity> {
	final ApiParams params;
	NewsCommentListRequest(int method, String url, Type type, ResponseListener<NewsCommentListEntity> listener,ApiParams params) {
		super(method, url, type, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Signing happens here on each call, not in the constructor.
		return params.signedParams();
	}
}
