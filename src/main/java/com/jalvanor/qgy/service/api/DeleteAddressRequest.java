/*
 * Defines the request that AddressService.deleteAddress queues for "delete_address", parsed as
 * CommontResponseEntity, with addressId held in the stored ApiParams.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class DeleteAddressRequest extends BaseRequest<CommontResponseEntity> {
    final AddressService service;
    final ApiParams params;

    DeleteAddressRequest(AddressService service, int method, String url, Type entityClazz, ResponseListener<CommontResponseEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // Each read of the parameters calls signedParams() again, producing the map from the held
        // ApiParams at that time.
        return params.signedParams();
    }
}
