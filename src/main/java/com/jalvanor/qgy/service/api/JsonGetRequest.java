package com.jalvanor.qgy.service.api;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.a.a.a_2;
import com.a.a.k;
import com.a.a.m;
import com.a.a.n;
import com.a.a.r;
import com.a.a.a.l;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

/**
 * Differs from JsonPostRequest only in passing 0 instead of 1 to the superclass. The params map is
 * returned as given, without signing.
 */
public class JsonGetRequest extends n{

	private r.b_2<JSONObject> listener;
	private Map<String,String> params;
	@Override
	protected void dm(Object response) {
		notifyResponse((JSONObject) response);
	}
	public JsonGetRequest(String url, Map<String, String> params,
			ResponseCallback<JSONObject> listener) {
		super(0, url, listener);
		this.listener = listener;
		this.params = params;
	}

	@Override
	protected Map<String,String> wT() throws a_2 {
		return params;
	};

	@Override
	protected r<JSONObject> a(k response) {
		r<JSONObject> result;
		try {
			// The body must decode as UTF-8 into one JSON object. Decoding or JSON failures are
			// wrapped and returned, never thrown.
			String jsonString = new String(response.data,
					"utf-8");
			result = r.a(new JSONObject(jsonString), l.b(response));
		} catch (UnsupportedEncodingException e) {
			result = r.d(new m(e));
		} catch (JSONException je) {
			result = r.d(new m(je));
		}
		return result;
	}
	protected void notifyResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
