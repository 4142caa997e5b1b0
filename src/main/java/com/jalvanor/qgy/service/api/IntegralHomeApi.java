/*
 * Four queries, each following one pattern: fill a new ApiParams, append an endpoint name to
 * AppConfig.INTERFACE_URL, and queue a request typed to its entity through RequestDispatcher,
 * passing this object along. Results reach the caller only through the given listener, and the
 * class keeps no fields, so the calls share no state.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.IntegralClassifyDataEntity;
import com.jalvanor.qgy.entity.IntegralSearchEntity;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.entity.IntegralStoreHomeEntity;
import com.jalvanor.qgy.interfaces.RequestDispatcher;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.utils.AppPreferences;

public class IntegralHomeApi {

    public void queryHomeIndex(String token,
                               BaseRequest.ResponseListener<IntegralStoreHomeEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("token",token);

        String url = AppConfig.INTERFACE_URL + "integral_home_index";
        RequestDispatcher.addRequest(
                new IntegralStoreHomeRequest(this, 1, url, IntegralStoreHomeEntity.class,
                        respListener, params));
    }

    public void queryClassifyList(BaseRequest.ResponseListener<IntegralClassifyDataEntity> respListener){
        ApiParams params = new ApiParams();
        // 获取用户所在城市
        AppPreferences prefs = AppPreferences.getInstance();
        // The city is read from preferences at call time, with MyApplication.instance as the
        // context, so changing the selected city affects only later calls. searchGoods, by
        // contrast, takes cityName from its caller.
        String city = prefs.getSelectedCity(MyApplication.instance);
        params.put("cityName", city);

        String url = AppConfig.INTERFACE_URL + "choice_conf_list";
        RequestDispatcher.addRequest(
                new IntegralClassifyRequest(this, 1, url, IntegralClassifyDataEntity.class,
                        respListener, params));
    }

    public void querySearchKeywords(BaseRequest.ResponseListener<IntegralSearchEntity> respListener){
        // Nothing is put, so the keyword list request depends on no caller input.
        ApiParams params = new ApiParams();

        String url = AppConfig.INTERFACE_URL + "keyword_list";
        RequestDispatcher.addRequest(
                new IntegralKeywordRequest(this, 1, url, IntegralSearchEntity.class,
                        respListener, params));
    }

    public void searchGoods(String labelId,String sortId,String selectId,String keyword,String token,int pageNum,
                            String cityName,String longitude ,String latitude,
                               BaseRequest.ResponseListener<IntegralSearchResultEntity> respListener){
        ApiParams params = new ApiParams();
        params.put("labelId",labelId);
        params.put("sortId",sortId);
        params.put("selectId",selectId);
        params.put("keyword",keyword);
        params.put("token",token);
        // pageNum is the only non-string argument and is sent as its decimal text, so 3 becomes
        // "3".
        params.put("pageNum",String.valueOf(pageNum));
        params.put("cityName", cityName);
        // Same rule as getGoodsDetail: jd and wd are added only when neither string equals "0.0",
        // and a null longitude throws NullPointerException before that.
        if(!longitude.equals("0.0")&&!latitude.equals("0.0")){
            params.put("jd", longitude);
            params.put("wd", latitude);
        }

        String url = AppConfig.INTERFACE_URL + "choice_goods_list";
        RequestDispatcher.addRequest(
                new IntegralSearchResultRequest(this, 1, url, IntegralSearchResultEntity.class,
                        respListener, params));
    }
}
