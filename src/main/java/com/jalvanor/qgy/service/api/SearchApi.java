/*
 * Builds search requests for several result kinds and queues each through
 * NetworkRequests.addRequest with method code 1. Every search sends key, the selected city read
 * from AppPreferences using MyApplication.instance, and a keyType string that picks the category,
 * all to AppConfig.INTERFACE_URL + "search". Paged searches add pageNum, and searchGame sends
 * none. hotSearch sends only cityName to "hot_search". Each request receives this SearchApi and a
 * typed ResponseListener, so results come back asynchronously.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.HotSearchEntity;
import com.jalvanor.qgy.entity.SearchActivityResultEntity;
import com.jalvanor.qgy.entity.SearchGameResultEntity;
import com.jalvanor.qgy.entity.SearchNewsResultEntity;
import com.jalvanor.qgy.entity.SearchPackagesResultEntity;
import com.jalvanor.qgy.entity.SearchStoreResultEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;
import com.jalvanor.qgy.service.api.BaseRequest.ResponseListener;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * Holds no fields, so one instance can issue several searches at once; each request gets a
 * reference back to it.
 */
public class SearchApi{

    /**
     * Each call builds a fresh ApiParams, so separate searches never share parameter state.
     */
    public void searchStore(int pageNum,String key, ResponseListener<SearchStoreResultEntity> responseListener) {
        ApiParams params = new ApiParams();
        params.put("key", key);
        // The city is read at call time, so a city change made before the next search is picked up
        // by that search.
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        params.put("keyType", "store");
        // Converts the page number to decimal text, e.g. pageNum 3 becomes "3"; no range check is
        // made, so 0 or negative values are sent as given.
        params.put("pageNum", "" + pageNum);
        NetworkRequests.addRequest(
                new SearchStoreRequest(this, 1,
                        AppConfig.INTERFACE_URL +"search",
                        SearchStoreResultEntity.class,
                        responseListener, params)
        );

    }

    public void searchPackages(int pageNum,String key, ResponseListener<SearchPackagesResultEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("key", key);
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // Only keyType differs from searchStore, yet the response is parsed as
        // SearchPackagesResultEntity.
        params.put("keyType", "packages");
        params.put("pageNum", ""+pageNum);
        NetworkRequests.addRequest(
                new SearchPackagesRequest(this, 1,
                        AppConfig.INTERFACE_URL +"search",
                        SearchPackagesResultEntity.class,
                        responseListener, params)
        );
    }

    /**
     * Takes no page number, so the request carries only key, cityName and keyType "game".
     */
    public void searchGame(String key, ResponseListener<SearchGameResultEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("key", key);
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        params.put("keyType", "game");
        NetworkRequests.addRequest(
                new SearchGameRequest(this, 1,
                        AppConfig.INTERFACE_URL +"search",
                        SearchGameResultEntity.class,
                        responseListener, params)
        );
    }

    public void searchActivity(int pageNum,String key, ResponseListener<SearchActivityResultEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("key", key);
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // keyType "activity" selects the category; the reply type is SearchActivityResultEntity.
        params.put("keyType", "activity");
        params.put("pageNum", ""+pageNum);
        NetworkRequests.addRequest(
                new SearchActivityRequest(this, 1,
                        AppConfig.INTERFACE_URL +"search",
                        SearchActivityResultEntity.class,
                        responseListener, params)
        );
    }

    public void searchNews(int pageNum,String key, ResponseListener<SearchNewsResultEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("key", key);
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        // keyType "news"; pageNum is sent as text as in the other paged searches.
        params.put("keyType", "news");
        params.put("pageNum", ""+pageNum);
        NetworkRequests.addRequest(
                new SearchNewsRequest(this, 1,
                        AppConfig.INTERFACE_URL +"search",
                        SearchNewsResultEntity.class,
                        responseListener, params)
        );
    }

    /**
     * Sends only cityName, with no key or keyType, to INTERFACE_URL + "hot_search".
     */
    public void hotSearch(ResponseListener<HotSearchEntity> responseListener){
        ApiParams params = new ApiParams();
        params.put("cityName", AppPreferences.getInstance().getSelectedCity(MyApplication.instance));
        NetworkRequests.addRequest(
                new HotSearchRequest(this, 1,
                        AppConfig.INTERFACE_URL +"hot_search",
                        HotSearchEntity.class,
                        responseListener, params)
        );
    }

}
