package com.jalvanor.qgy.interfaces;

import com.a.a.a.ad;
import com.jalvanor.qgy.account.RequestQueueHolder;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

public class RequestSender {

    public static void send(String url, ResponseCallback callback) {
        ad request = new ad(url, callback, callback);
        RequestQueueHolder.getRequestQueue().d(request);
    }

}
