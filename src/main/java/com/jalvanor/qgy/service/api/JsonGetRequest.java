/*
 * Sends a GET whose parameters are encoded into the URL before the request object exists, then
 * parses the UTF-8 body into a JSONObject. The one ResponseCallback serves as Volley's error
 * listener through super and as the success listener stored here, so results and parse failures
 * reach the same object.
 */
package com.jalvanor.qgy.service.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

/**
 * Differs from JsonPostRequest in passing 0 instead of 1 to the superclass and in sending the params
 * as the URL query. The params map is
 * returned as given, without signing.
 */
public class JsonGetRequest extends Request{

	private Response.Listener<JSONObject> listener;
	private Map<String,String> params;
	@Override
	protected void deliverResponse(Object response) {
		notifyResponse((JSONObject) response);
	}
	public JsonGetRequest(String url, Map<String, String> params,
			ResponseCallback<JSONObject> listener) {
		// appendParams must be static because it runs inside the super call, before any field is
		// set.
		super(0, appendParams(url, params), listener);
		this.listener = listener;
		this.params = params;
	}

	private static String appendParams(String url, Map<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		char sep = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this path is not expected to
			// run.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	@Override
	protected Map<String,String> getParams() throws AuthFailureError {
		return params;
	};

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> result;
		try {
			String jsonString = new String(response.data,
					"utf-8");
			result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			// Invalid JSON becomes a ParseError sent to the error listener instead of an exception
			// escaping.
			result = Response.error(new ParseError(je));
		}
		return result;
	}
	protected void notifyResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
