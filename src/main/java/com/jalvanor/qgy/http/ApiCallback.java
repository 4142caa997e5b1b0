/*
 * Turns the async HTTP library's raw callbacks into one typed onResponse call. onSuccess parses
 * the body with Gson into the class given to the constructor, or keeps it as a String when none
 * was given; onFailure logs status and body and then calls the onRequestDone hook. Each instance
 * holds one ProgressDialog, which showLoading or showDialog opens and onFinish closes; the library
 * runs onFinish after either outcome.
 */
package com.jalvanor.qgy.http;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvanor.qgy.utils.LogUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * <处理网络回调> <功能详细描述>
 * 
 */
public abstract class ApiCallback<T> extends AsyncHttpResponseHandler {
	/**
	 * Null after the no-argument constructor, so the body reaches onResponse as a String and T
	 * should be String.
	 */
	private Class<T> dataClass;
	private ProgressDialog mDialog;

	protected ApiCallback() {
	}

	public ApiCallback(Class<T> responseClass) {
		this.dataClass = responseClass;
	}

	public Class<T> getDataClass() {
		return dataClass;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("http", "---->" + new String(responseBody));
		Object result;
		try {
			if (dataClass != null) {
				result = new Gson().fromJson(new String(responseBody), dataClass);
			} else {
				result = new String(responseBody);
			}

		} catch (Exception e) {
			Log.e("http", "--->Json parse Exception");
			e.printStackTrace();
			result = null;
		}

		// A parse error, or an empty body that Gson turns into null, skips onResponse entirely.
		if (result != null) {
			onResponse((T) result);
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		try {
			LogUtil.error("error code :" + statusCode);
			LogUtil.error("error :" + new String(responseBody));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			onRequestDone();
		}

	}

	public void onRequestDone() {

	}

	@Override
	public void onFinish() {
		super.onFinish();
		dismissDialog();
	}

	public abstract void onResponse(T response);

	public void showLoading(Context context, String message) {
		displayDialog(context, message, true);
	}

	public void showDialog(Context context, String message, boolean cancelable) {
		displayDialog(context, message, cancelable);
	}

	public void showLoading(Context context) {
		displayDialog(context, null, true);
	}

	public void displayDialog(Context context, String message, boolean cancelable) {
		// context must be an Activity or the cast throws; the loop climbs to the top-level parent
		// activity, which owns the dialog.
		Activity activity = (Activity) context;

		Activity parent = activity;
		while (parent.getParent() != null) {
			parent = parent.getParent();
		}
		if (mDialog == null) {
			mDialog = new ProgressDialog(parent);
		}
		if (TextUtils.isEmpty(message)) {
			message = "正在加载数据";
		}
		mDialog.setMessage(message);
		mDialog.setCancelable(cancelable);
		try {
			mDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dismissDialog() {
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
				// Cleared only when showing, so the next displayDialog builds a fresh dialog.
				mDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
