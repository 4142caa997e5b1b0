package com.jalvanor.qgy.interfaces;

import com.a.a.n;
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
    public static void requestJson(String url, ResponseCallback listener)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
        {
            n<JSONObject> request = new JsonGetRequest(url, null, listener);
            request.bB(true);
            RequestQueueHolder.getRequestQueue().d(request);
        } else
        {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    public static void downloadFile(String url, ApiCallback callback)
    {
        ApiClient.postRaw(url, callback);
    }

    public static void postJson(String url, Map<String, String> params, ResponseCallback listener)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
        {
            n<JSONObject> request = new JsonPostRequest(url, params, listener);
            request.bB(true);
            RequestQueueHolder.getRequestQueue().d(request);
        } else
        {
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
        }
    }

    public static void addRequest(n request)
    {
        if (NetworkUtils.isNetworkAvailable(MyApplication.instance))
            RequestQueueHolder.getRequestQueue().d(request);
        else
            AppCommonUtils.showToast(AppCommonUtils.getResString(R.string.my_net_connect));
    }
}
