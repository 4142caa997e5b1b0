/*
 * Sends requests through one shared AsyncHttpClient and signs ExchangeParams before posting.
 * postWithCommonParams adds device, account and time fields and then signs; postSigned signs only
 * what the caller put. signParams and computeSign build the same MD5 signature from the String
 * values that ExchangeParams records in its map.
 */
package com.jalvanor.qgy.http;

import android.text.TextUtils;

import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.PackageUtils;
import com.jalvanor.qgy.utils.AppPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一个网络操作类（封装了一些常用的操作）
 *
 */
public class ApiClient {

	private static AsyncHttpClient client;

	public static AsyncHttpClient getClient() {
		if (client == null) {
			// Created on the first call and reused by every request, with two retries spaced 10
			// 000 ms apart and 15 000 ms for the connect and read timeouts.
			client = new AsyncHttpClient();
			client.setMaxRetriesAndTimeout(2, 10000);
			client.setTimeout(15 * 1000);
		}
		return client;
	}

	protected static void getWithParams(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		getClient().get(url, params, responseHandler);
	}

	public static void getRaw(String url, ResponseHandlerInterface responseHandler) {
		getClient().get(url, responseHandler);
	}
	
	public static void postWithParams(String url, String uuid, RequestParams params, ResponseHandlerInterface responseHandler) 
	{
		getClient().post(url, params, responseHandler);
	}

	public static void postWithCommonParams(String url, ExchangeParams params, ResponseHandlerInterface responseHandler) {
		// These puts run before signing, so all of them are covered by sign; a key the caller
		// already set, such as token or deviceType, is overwritten here.
		params.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
		params.put("deviceType", "2");
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		params.put("deviceId", getDeviceId());
		params.put("channel", PackageUtils.getMetaDataString(MyApplication.instance, "UMENG_CHANNEL"));
		params.put("gpsCity", AppPreferences.getInstance().getLocatedCity(MyApplication.instance));
		// Local time in the device's default time zone, to the second.
		params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
		ExchangeParams signParams = signParams(params);
		getClient().post(url, signParams, responseHandler);
	}

	public static void postSigned(String url, ExchangeParams params, ResponseHandlerInterface responseHandler) {
		ExchangeParams signParams = signParams(params);
		getClient().post(url, signParams, responseHandler);
	}

	public static void postRaw(String url, ResponseHandlerInterface responseHandler) {
		getClient().post(url, responseHandler);
	}

	public static ExchangeParams signParams(ExchangeParams params) {
		// Keys are sorted so the result doesn't depend on HashMap order, and null or empty values
		// are skipped. For {b=2, a=1, c=""} the hashed text is SIGN_KEY + "a1b2" + SIGN_KEY; its
		// MD5 hex goes into the same object as "sign", and that object is returned.
		Map<String, String> map = params.map;
		List<String> keys = new ArrayList<>();
		for (String key : map.keySet()) {
			keys.add(key);
		}
		String[] keysArray = keys.toArray(new String[keys.size()]);
		Arrays.sort(keysArray);
		String str = BaseRequest.SIGN_KEY;
		for (String key : keysArray) {
			if (!TextUtils.isEmpty(map.get(key))) {
				str = str + key + map.get(key);
			}
		}

		str = str + BaseRequest.SIGN_KEY;
		try {
			str = Md5Util.md5Hex(str);
			// sign itself lands in map, so signing one object a second time would feed the first
			// sign into the new hash.
			params.put("sign", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}

	/**
	 * Same steps as signParams, including putting sign into params, but returns the hex string
	 * rather than the params.
	 */
	public static String computeSign(ExchangeParams params) {
		Map<String, String> map = params.map;
		List<String> keys = new ArrayList<>();
		for (String key : map.keySet()) {
			keys.add(key);
		}
		String[] keysArray = keys.toArray(new String[keys.size()]);
		Arrays.sort(keysArray);
		String str = BaseRequest.SIGN_KEY;
		for (String key : keysArray) {
			if (!TextUtils.isEmpty(map.get(key))) {
				str = str + key + map.get(key);
			}
		}

		str = str + BaseRequest.SIGN_KEY;
		try {
			str = Md5Util.md5Hex(str);
			params.put("sign", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Android ID supplied by the application object.
	 */
	private static String getDeviceId() {
		return MyApplication.instance.getAndroidId();
	}

}
