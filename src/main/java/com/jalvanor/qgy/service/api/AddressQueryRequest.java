package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.interfaces.RequestParams2;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Request for the address list, parsed into AddressesListEntity.
 */
class AddressQueryRequest extends BaseRequest<AddressesListEntity> {
    final AddressService service;
    final RequestParams2 params;

    AddressQueryRequest(AddressService service, int method, String url, Type entityClazz, ResponseListener<AddressesListEntity> listener, RequestParams2 params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    /**
     * Returns params.signedParams(), so the service must finish filling params before queuing.
     */
    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        return params.signedParams();
    }
}
