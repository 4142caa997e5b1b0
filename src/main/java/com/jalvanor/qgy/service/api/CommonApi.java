/*
 * Three static builders that need no instance: each fills a new ApiParams from its arguments,
 * forms the URL from AppConfig.INTERFACE_URL and an endpoint name, and wraps both with the
 * listener in the request class matched to that entity. Each request is queued with method code 1,
 * and since the methods return nothing, results reach the caller only through the listener.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.CityEntity;
import com.jalvanor.qgy.entity.HomeDataEntity;
import com.jalvanor.qgy.entity.IntegralGoodsEntity;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * Static entry points. Each builds a fresh ApiParams, appends the endpoint name to
 * AppConfig.INTERFACE_URL and hands the request to RequestDispatcher.
 */
public class CommonApi {

    public static void loadHomeData(String cityName,
                                    BaseRequest.ResponseListener<HomeDataEntity> respListener) {
        ApiParams params = new ApiParams();
        params.put("cityName", cityName);
        // Plain concatenation adds no separator, so INTERFACE_URL must already end in one.
        String url = AppConfig.INTERFACE_URL + "initial_data";
        RequestDispatcher.addRequest(
                new HomeDataRequest(1, url, HomeDataEntity.class,
                        respListener, params));

    }

    public static void loadIntegralGoods(String uuid,
                                    BaseRequest.ResponseListener<IntegralGoodsEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("uuid",uuid);
        String url = AppConfig.INTERFACE_URL + "query_goods_list";
        RequestDispatcher.addRequest(
                new IntegralGoodsRequest(1, url, IntegralGoodsEntity.class,
                        respListener, params));
    }

    public static void loadHotCity(BaseRequest.ResponseListener<CityEntity> respListener){
        // Nothing is put, so this request's fields are whatever an ApiParams with no entries
        // yields.
        ApiParams params = new ApiParams();
        String url = AppConfig.INTERFACE_URL + "hot_city";
        RequestDispatcher.addRequest(
                new HotCityRequest(1, url, CityEntity.class,
                        respListener, params));
    }
}
