/*
 * Defines the request that AddressService.editAddress queues for "edit_address", parsed as
 * CommontResponseEntity, with the six address fields in the stored ApiParams.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class EditAddressRequest extends BaseRequest<CommontResponseEntity> {
    final AddressService service;
    final ApiParams params;

    EditAddressRequest(AddressService service, int method, String url, Type entityClazz, ResponseListener<CommontResponseEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // signedParams() is called whenever parameters are read, so every field editAddress put,
        // including addressId, is included in the result.
        return params.signedParams();
    }
}
