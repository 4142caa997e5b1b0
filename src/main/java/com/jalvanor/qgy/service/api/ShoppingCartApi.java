/*
 * Static cart helpers that each build a fresh HashMap and hand it, with an endpoint under
 * AppConfig.INTERFACE_URL, to NetworkRequests.postJson. Every call puts deviceType "2" and the
 * caller's token first, then its own fields. Results come back asynchronously through the
 * ResponseCallback as a JSONObject.
 */
package com.jalvanor.qgy.service.api;

import java.util.HashMap;
import java.util.Map;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.callbacks.ResponseCallback;

import org.json.JSONObject;

/**
 * Cart calls post a plain map as JSON and report through a callback; no ApiParams signing is
 * applied here.
 */
public class ShoppingCartApi {



    /**
     * count is passed as a string, so any number formatting is the caller's job.
     */
    public static void addToCart(String token, String packagesId, String count,
                                 ResponseCallback<JSONObject> responseCallback){
        // A new map per call keeps concurrent cart calls from sharing parameters.
        Map params = new HashMap();
        params.put("deviceType","2");
        params.put("token",token);
        params.put("packagesId",packagesId);
        params.put("count",count);
        NetworkRequests.postJson(
                AppConfig.INTERFACE_URL+"add_shopping_cart",
                params,responseCallback);
    }

    /**
     * shoppingCartIds is one string holding the ids; it is sent as given, with no splitting or
     * checking here.
     */
    public static void deleteFromCart(String token, String shoppingCartIds,
                                      ResponseCallback<JSONObject> responseCallback){
        Map params = new HashMap();
        params.put("deviceType","2");
        params.put("token",token);
        params.put("shoppingCartIds",shoppingCartIds);
        NetworkRequests.postJson(
                AppConfig.INTERFACE_URL+"delete_shopping_cart",
                params,responseCallback);
    }

    /**
     * shoppingCartList is sent as a single prebuilt string; its layout must already match what
     * edit_shopping_cart expects.
     */
    public static void editCart(String token, String shoppingCartList,
                                      ResponseCallback<JSONObject> responseCallback){
        Map params = new HashMap();
        params.put("deviceType","2");
        params.put("token",token);
        params.put("shoppingCartList",shoppingCartList);
        NetworkRequests.postJson(
                AppConfig.INTERFACE_URL+"edit_shopping_cart",
                params,responseCallback);
    }

    /**
     * Sends only deviceType and token, so the token alone selects whose cart is returned.
     */
    public static void queryCart(String token, ResponseCallback<JSONObject> responseCallback){
        Map params = new HashMap();
        params.put("deviceType","2");
        params.put("token",token);
        NetworkRequests.postJson(
                AppConfig.INTERFACE_URL+"query_shopping_cart",
                params,responseCallback);
    }

}
