/*
 * Forwards a request unchanged to NetworkRequests.addRequest and adds no checks of its own.
 */
package com.jalvanor.qgy.interfaces;

import com.android.volley.Request;

/**
 * Entry point some services use to queue a request; the same path as NetworkRequests.addRequest
 * (network check, then the shared queue).
 */
public class RequestDispatcher {

    public static void addRequest(Request request) {
        NetworkRequests.addRequest(request);
    }
}
