package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.LiveEntity;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.RequestParams2;

public class LiveApi {

    /**
     * Needs no input. The params object stays empty, and results arrive through respListener.
     */
    public void queryLiveList(BaseRequest.ResponseListener<LiveEntity> respListener){
        RequestParams2 params = new RequestParams2();

        String url = AppConfig.INTERFACE_URL + "query_live_list";
        RequestDispatcher.addRequest(
                new LiveListRequest(this, 1, url, LiveEntity.class,
                        respListener, params));
    }
}
