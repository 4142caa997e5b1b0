/*
 * Two calls about one goods id take different transport paths. getGoodsDetail queues an
 * IntegralGoodsDetailRequest through RequestDispatcher and answers via a ResponseListener.
 * exchangeGoods hands an ExchangeParams to ApiClient.postWithCommonParams and answers via an
 * ApiCallback.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.IntegralStoreDetaiEntiry;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiClient;
import com.jalvanor.qgy.http.ExchangeParams;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.ApiParams;

public class IntegralGoodsApi {

    public void getGoodsDetail(String goodsId,String longitude ,String latitude,
                               BaseRequest.ResponseListener<IntegralStoreDetaiEntiry> respListener){
        ApiParams params = new ApiParams();
        params.put("goodsId",goodsId);
        // Coordinates are sent only when both strings differ from "0.0". ("120.1", "30.2") adds jd
        // and wd, ("120.1", "0.0") adds neither, and "0" passes because this is a string
        // comparison. A null longitude throws NullPointerException, as does a null latitude once
        // longitude passes.
        if(!longitude.equals("0.0")&&!latitude.equals("0.0")){
            params.put("jd", longitude);
            params.put("wd", latitude);
        }

        String url = AppConfig.INTERFACE_URL + "integral_goods_detail";
        RequestDispatcher.addRequest(
                new IntegralGoodsDetailRequest(this, 1, url, IntegralStoreDetaiEntiry.class,
                        respListener, params));
    }

    public void exchangeGoods(String goodsId,String token,String addressId,
                              String standard, String userRemark, String exNum,
                               ApiCallback apiCallback) {
        // All six arguments are put as given, with none checked for null or empty before posting.
        String url = AppConfig.INTERFACE_URL + "integral_exchange_goods";
        ExchangeParams params = new ExchangeParams();
        params.put("goodsId", goodsId);
        params.put("token", token);
        params.put("addressId", addressId);
        params.put("standard", standard);
        params.put("userRemark",userRemark);
        params.put("exNum",exNum);
        ApiClient.postWithCommonParams(url, params, apiCallback);
    }
}
