/*
 * Sends a GET StringRequest whose callback serves as both success and error listener. It skips the
 * connectivity check that NetworkRequests performs.
 */
package com.jalvanor.qgy.interfaces;

import com.android.volley.toolbox.StringRequest;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

public class RequestSender {

    public static void send(String url, ResponseCallback callback) {
        StringRequest request = new StringRequest(url, callback, callback);
        RequestQueueHolder.getRequestQueue().add(request);
    }

}
