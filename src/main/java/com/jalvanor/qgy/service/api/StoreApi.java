/*
 * Static store lookups that each put one argument into a new ApiParams and queue a typed request
 * through NetworkRequests.addRequest to an endpoint under AppConfig.INTERFACE_URL. Replies reach
 * the caller's ResponseListener asynchronously.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.PackagesEntity;
import com.jalvanor.qgy.entity.StoreListEntity;
import com.jalvanor.qgy.entity.StoreOneListEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;

public class StoreApi {

    /**
     * Sends cityName to query_store; the reply is read as StoreListEntity.
     */
    public static void queryStores(String cityName
            ,ResponseListener<StoreListEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("cityName",cityName);
        NetworkRequests.addRequest(new StoreListRequest(1, AppConfig.INTERFACE_URL+"query_store",
                StoreListEntity.class,
                responseListener, params));
    }

    /**
     * Looks up a single store by storeId through query_store_one, with replies typed
     * StoreOneListEntity.
     */
    public static void queryStoreOne(String storeId
            ,ResponseListener<StoreOneListEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("storeId",storeId);
        NetworkRequests.addRequest(new StoreOneListRequest(1, AppConfig.INTERFACE_URL+"query_store_one",
                StoreOneListEntity.class,
                responseListener, params));
    }

    /**
     * Uses the query_packages_1 endpoint with packagesId; the reply is parsed as PackagesEntity
     * through PackagesRequest.
     */
    public static void queryPackages(String packagesId
            ,ResponseListener<PackagesEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("packagesId",packagesId);
        NetworkRequests.addRequest(new PackagesRequest(1, AppConfig.INTERFACE_URL+"query_packages_1",
                PackagesEntity.class,
                responseListener, params));
    }


}
