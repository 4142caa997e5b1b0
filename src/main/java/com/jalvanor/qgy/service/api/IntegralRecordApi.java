/*
 * Three queries built the same way: a new ApiParams filled from the arguments, an endpoint name
 * appended to AppConfig.INTERFACE_URL, and a request typed to the expected entity queued through
 * RequestDispatcher with this object attached. Results come back only through each method's
 * listener.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.IntegralLogisticsInfoEntity;
import com.jalvanor.qgy.entity.IntegralRecordInfoEntity;
import com.jalvanor.qgy.entity.IntegralRecordListEntity;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.ApiParams;

public class IntegralRecordApi {

    public void queryRecordList(String token,String pageNum,
                               BaseRequest.ResponseListener<IntegralRecordListEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("token",token);
        // pageNum arrives already as a String and is put unchanged, unlike searchGoods in
        // IntegralHomeApi, which converts an int.
        params.put("pageNum",pageNum);

        String url = AppConfig.INTERFACE_URL + "integral_record_List";
        RequestDispatcher.addRequest(
                new IntegralRecordListRequest(this, 1, url, IntegralRecordListEntity.class,
                        respListener, params));
    }

    public void queryRecordInfo(String token,String exchangeId,
                               BaseRequest.ResponseListener<IntegralRecordInfoEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("token",token);
        params.put("exchangeId",exchangeId);

        String url = AppConfig.INTERFACE_URL + "integral_record_info";
        RequestDispatcher.addRequest(
                new IntegralRecordInfoRequest(this, 1, url, IntegralRecordInfoEntity.class,
                        respListener, params));
    }

    /**
     * Unlike the two queries above, this one sends no token.
     */
    public void queryLogistics(String wlNo,String company,
                               BaseRequest.ResponseListener<IntegralLogisticsInfoEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("wlNo",wlNo);
        // The company argument goes out under the key com, not company.
        params.put("com",company);

        String url = AppConfig.INTERFACE_URL + "integral_logistics_info";
        RequestDispatcher.addRequest(
                new IntegralLogisticsRequest(this, 1, url, IntegralLogisticsInfoEntity.class,
                        respListener, params));
    }
}
