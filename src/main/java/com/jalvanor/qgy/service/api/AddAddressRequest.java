/*
 * Defines the request that AddressService.addAddress queues for "add_address", parsed as
 * AddAddressEntity; the ApiParams it holds supplies the form parameters.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.AddAddressEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class AddAddressRequest extends BaseRequest<AddAddressEntity> {
    final AddressService service;
    final ApiParams params;

    AddAddressRequest(AddressService service, int method, String url, Type entityClazz, ResponseListener<AddAddressEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // signedParams() runs on every read, so the map reflects what the ApiParams holds then,
        // not a copy taken when the request was built.
        return params.signedParams();
    }
}
