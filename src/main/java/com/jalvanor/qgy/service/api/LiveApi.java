/*
 * Queues a LiveListRequest with an empty ApiParams to the query_live_list endpoint, using method
 * code 1. The LiveEntity result arrives only through the given listener.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.LiveEntity;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.ApiParams;

public class LiveApi {

    public void queryLiveList(BaseRequest.ResponseListener<LiveEntity> respListener){
        ApiParams params = new ApiParams();

        String url = AppConfig.INTERFACE_URL + "query_live_list";
        RequestDispatcher.addRequest(
                new LiveListRequest(this, 1, url, LiveEntity.class,
                        respListener, params));
    }
}
