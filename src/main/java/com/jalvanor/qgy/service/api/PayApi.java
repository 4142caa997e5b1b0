/*
 * Static helpers for payment calls: each one gathers its inputs, wraps them in a request type and
 * hands it to NetworkRequests.addRequest, addressed to AppConfig.SDK_PAY_URL plus a resource name.
 * commitPayment forwards a caller-built Map unchanged, while commitOrder and queryOrder build an
 * ApiParams from their arguments. The sign and timestamp values come from the caller and are put
 * in as given. Results reach the caller through the ResponseListener, typed DataEntity or
 * SdkOrderEntity.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.SdkOrderEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;

import java.util.Map;

/**
 * Payment endpoints.
 */
public class PayApi {

    /**
     * The map goes to CommitPaymentRequest, which returns it as the body as is, so the caller must
     * already have put every field the server expects.
     */
    public static void commitPayment(Map params, ResponseListener<DataEntity> responseListener){
        String resource = "pay_commit_new";
        // Method code 1 matches Volley's Request.Method.POST numbering.
        NetworkRequests.addRequest(
                new CommitPaymentRequest(
                        1,
                        AppConfig.SDK_PAY_URL+resource,
                        DataEntity.class,
                        responseListener, params));
    }

    public static void commitOrder(String gameOrderId,
                                   String goodsName,
                                   String goodsDesc,
                                   String price,
                                   String appID,
                                   String sign,
                                   String timestamp, ResponseListener<DataEntity> responseListener){
        // Posts to SDK_PAY_URL + "pay_commit"; price is sent as the caller's string, not parsed or
        // formatted here.
        String resource = "pay_commit";
        ApiParams params = new ApiParams();
        params.put("gameOrderId",gameOrderId);
        params.put("goodsName",goodsName);
        params.put("goodsDesc",goodsDesc);
        params.put("price",price);
        params.put("appID",appID);
        params.put("sign",sign);
        params.put("timestamp",timestamp);
        NetworkRequests.addRequest(
                new CommitOrderRequest(1,
                        AppConfig.SDK_PAY_URL+resource,
                        DataEntity.class,
                        responseListener, params));
    }

    /**
     * Sends gameOrderId, appID, sign and timestamp to SDK_PAY_URL + "query_order"; the reply is
     * read as SdkOrderEntity.
     */
    public static void queryOrder(String gameOrderId,
                                   String appId,
                                   String sign,
                                   String timestamp, ResponseListener<SdkOrderEntity> responseListener){
        String resource="query_order";
        ApiParams params = new ApiParams();
        params.put("gameOrderId",gameOrderId);
        // The server key is "appID" even though the argument is named appId.
        params.put("appID",appId);
        params.put("sign",sign);
        params.put("timestamp",timestamp);
        NetworkRequests.addRequest(
                new QueryOrderRequest(1,
                        AppConfig.SDK_PAY_URL+resource,
                        SdkOrderEntity.class,
                        responseListener, params));
    }

}
