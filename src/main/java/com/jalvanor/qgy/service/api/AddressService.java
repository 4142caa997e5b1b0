/*
 * Builds the address calls. Each method fills a new ApiParams with its arguments and wraps it,
 * with the caller's listener, in a request class chosen for the endpoint and reply entity. It then
 * hands that request to NetworkRequests.addRequest. Every URL is AppConfig.INTERFACE_URL plus an
 * endpoint name, and every request is built with method code 1. No state is kept between calls,
 * and each method returns void, leaving the outcome to the listener given to the request.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.AddAddressEntity;
import com.jalvanor.qgy.entity.AddressesListEntity;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

public class AddressService {

    /**
     * 地址列表
     */
    public void queryAddressList(BaseRequest.ResponseListener<AddressesListEntity> listener) {
        ApiParams params = new ApiParams();
        // An empty ApiParams is still passed because the request signs its params when asked
        // for them.
        AddressQueryRequest request = new AddressQueryRequest(this, 1, AppConfig.INTERFACE_URL + "query_address_list", AddressesListEntity.class, listener, params);
        // Queuing is the final step; the ApiParams is not touched afterwards, so the request is
        // the only holder of it.
        NetworkRequests.addRequest(request);
    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(String addressId, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        ApiParams params = new ApiParams();
        // Only addressId is sent; deleteAddress uses the same key, but each call builds its own
        // ApiParams, so the two never share values.
        params.put("addressId", addressId);
        DefaultAddressRequest request = new DefaultAddressRequest(this, 1, AppConfig.INTERFACE_URL + "defalut_address", CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 添加收货地址
     */
    public void addAddress(String addressName, String addressPhoneNum, String addressCity, String addressDetail, String addressDefault, BaseRequest.ResponseListener<AddAddressEntity> listener) {
        // Values are put as given with no checks, so null or empty strings reach ApiParams
        // unchanged, unlike CardService.addCard, which drops an empty cardId.
        ApiParams params = new ApiParams();
        params.put("addressName", addressName);
        params.put("addressPhoneNum", addressPhoneNum);
        params.put("addressCity", addressCity);
        params.put("addressDetail", addressDetail);
        params.put("addressDefault", addressDefault);
        AddAddressRequest request = new AddAddressRequest(this, 1, AppConfig.INTERFACE_URL + "add_address", AddAddressEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 编辑收货地址
     */
    public void editAddress(String addressId, String addressName, String addressPhoneNum, String addressCity, String addressDetail, String addressDefault, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // The fields are those of addAddress plus addressId, which selects the address to change;
        // the reply is parsed as CommontResponseEntity rather than AddAddressEntity.
        ApiParams params = new ApiParams();
        params.put("addressId", addressId);
        params.put("addressName", addressName);
        params.put("addressPhoneNum", addressPhoneNum);
        params.put("addressCity", addressCity);
        params.put("addressDetail", addressDetail);
        params.put("addressDefault", addressDefault);
        EditAddressRequest request = new EditAddressRequest(this, 1, AppConfig.INTERFACE_URL + "edit_address", CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(String addressId, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // A single key is sent, so the listener's CommontResponseEntity is the only sign of
        // whether the delete took effect.
        ApiParams params = new ApiParams();
        params.put("addressId", addressId);
        DeleteAddressRequest request = new DeleteAddressRequest(this, 1, AppConfig.INTERFACE_URL + "delete_address", CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }
}
