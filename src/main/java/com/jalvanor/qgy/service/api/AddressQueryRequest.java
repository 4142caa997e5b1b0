/*
 * Defines the request that AddressService.queryAddressList queues for "query_address_list", parsed
 * as AddressesListEntity, carrying an ApiParams that the service leaves empty.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class AddressQueryRequest extends BaseRequest<AddressesListEntity> {
    final AddressService service;
    final ApiParams params;

    AddressQueryRequest(AddressService service, int method, String url, Type entityClazz, ResponseListener<AddressesListEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // Even with no fields, the empty ApiParams is still passed through signedParams() rather
        // than returning an empty map directly.
        return params.signedParams();
    }
}
