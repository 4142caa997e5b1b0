/*
 * Static helpers for putting requests on the shared Volley queue. requestJson sends a
 * JsonGetRequest with null params, and postJson sends a JsonPostRequest with the given params.
 * Both enable caching and reply through the caller's ResponseCallback. addRequest queues any
 * prepared request. All three check connectivity first: when offline they show the my_net_connect
 * toast and drop the request without calling the listener. downloadFile skips that check and goes
 * through ApiClient.postRaw instead.
 */
package com.jalvanor.qgy.interfaces;

import com.android.volley.Request;
import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiClient;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;
import com.jalvanor.qgy.service.api.JsonGetRequest;
import com.jalvanor.qgy.service.api.JsonPostRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.NetworkUtils;

import java.util.Map;

import org.json.JSONObject;

public class NetworkRequests {
    /**
     * The callback is a raw type, but Volley delivers a JSONObject to it.
     */
    public static void requestJson(String url, ResponseCallback listener)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
        {
            Request<JSONObject> request = new JsonGetRequest(url, null, listener);
            // With caching on, Volley may store this response and reuse it according to the
            // response's cache headers.
            request.setShouldCache(true);
            RequestQueueHolder.getRequestQueue().add(request);
        } else
        {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    public static void downloadFile(String url, ApiCallback callback)
    {
        // No connectivity check or toast here, unlike the other methods.
        ApiClient.postRaw(url, callback);
    }

    public static void postJson(String url, Map<String, String> params, ResponseCallback listener)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
        {
            Request<JSONObject> request = new JsonPostRequest(url, params, listener);
            request.setShouldCache(true);
            RequestQueueHolder.getRequestQueue().add(request);
        } else
        {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    /**
     * The request keeps its own listeners. When offline they are never called.
     */
    public static void addRequest(Request request)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
            RequestQueueHolder.getRequestQueue().add(request);
        else
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
    }
}
