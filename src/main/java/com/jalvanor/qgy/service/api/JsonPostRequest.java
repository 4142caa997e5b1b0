/*
 * Posts the given params as Volley form fields and parses the UTF-8 body into a JSONObject,
 * handing results to the stored listener via notifyResponse. The ResponseCallback passed to super
 * doubles as the error listener that receives any ParseError.
 */
package com.jalvanor.qgy.service.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

public class JsonPostRequest extends Request{

	private Response.Listener<JSONObject> listener;
	private Map<String, String> params;

	@Override
	protected void deliverResponse(Object response) {
		// The cast holds as long as parseNetworkResponse(NetworkResponse) only ever builds its result from a JSONObject.
		notifyResponse((JSONObject) response);
	}

	public JsonPostRequest(String url, Map<String, String> params,
			ResponseCallback<JSONObject> listener) {
		// 1 is Volley's POST method, so getParams supplies the body fields.
		super(1, url, listener);
		this.listener = listener;
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Returned unsigned and as given; a null or empty map means Volley sends no body fields.
		return params;
	};

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result;
		try {
			// Decoded as UTF-8 regardless of the charset the response declares.
			String jsonString = new String(response.data, "utf-8");
			result = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}

	protected void notifyResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
