package com.jalvanor.qgy.interfaces.callbacks;

import com.android.volley.Response;

/**
 * Combines Response.ErrorListener and Response.Listener<T>, so one object can serve both.
 */
public interface ResponseCallback<T> extends Response.ErrorListener, Response.Listener<T> {

}
