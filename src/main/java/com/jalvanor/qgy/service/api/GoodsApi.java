/*
 * Requests goods data for the currently selected city. Unlike the static API classes, these are
 * instance methods. Each one passes the GoodsApi itself into the request together with the params,
 * method code 1, the endpoint path and the entity class, then queues the request through
 * NetworkRequests.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.GoodsItemEntity;
import com.jalvanor.qgy.entity.GoodsTypeEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.utils.AppPreferences;

public class GoodsApi {
    /**
     * 热销Top1
     **/
    public void getHotTop(final BaseRequest.ResponseListener<GoodsTypeEntity> listener) {
        ApiParams params = new ApiParams();
        // The city is read from AppPreferences on every call, so a city change applies to the
        // next request without a new GoodsApi.
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // GoodsApi.this is simply this here; it is handed to the request constructor as its first
        // argument.
        NetworkRequests.addRequest(new GoodsTypeRequest(GoodsApi.this,
                1,
                AppConfig.INTERFACE_URL + "hot_top_new",
                GoodsTypeEntity.class,
                listener,
                params));
    }

    /**
     * Sends brandsId together with the selected city, and the reply is parsed into
     * GoodsItemEntity.
     */
    public void getQuickBuy(String brandsId, final BaseRequest.ResponseListener<GoodsItemEntity> listener) {
        ApiParams params = new ApiParams();
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        params.put("brandsId", brandsId);
        NetworkRequests.addRequest(new GoodsItemRequest(GoodsApi.this,
                1,
                AppConfig.INTERFACE_URL + "quick_buy",
                GoodsItemEntity.class,
                listener,
                params));
    }
}
