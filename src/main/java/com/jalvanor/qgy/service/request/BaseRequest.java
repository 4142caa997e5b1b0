/*
 * Holds only a nested listener type that adds nothing to the api one, and the private constructor
 * allows no instances.
 */
package com.jalvanor.qgy.service.request;

/**
 * Older package name of com.jalvanor.qgy.service.api.BaseRequest, still imported by some
 * integral-mall callbacks for its listener, which is the same listener.
 */
public final class BaseRequest {

    private BaseRequest() {
    }

    public interface ResponseListener<T> extends com.jalvanor.qgy.service.api.BaseRequest.ResponseListener<T> {
    }
}
