/*
 * Queues the activity and activity-comment server calls. Each static method copies its arguments
 * into ApiParams under fixed keys. It then wraps them in the request class for one path under
 * AppConfig.INTERFACE_URL, together with the entity class the reply is parsed into, and hands that
 * request to NetworkRequests.addRequest. The methods return nothing, keep no state between calls
 * and can be called in any order.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.ActivitiesDetailEntity;
import com.jalvanor.qgy.entity.ActivitiesListEntity;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.GuessYouLikeEntity;
import com.jalvanor.qgy.entity.HotActivityEntity;
import com.jalvanor.qgy.entity.MyActivitiesEntity;
import com.jalvanor.qgy.entity.NewsCommentListEntity;
import com.jalvanor.qgy.entity.SpecialPackageEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * Static entry points for the activity endpoints. Each call builds its own ApiParams, so no
 * parameters are shared between requests, and the result comes back only through the listener.
 */
public class ActivityApi {
    /**
     * Sends only the city name, and the reply is parsed into HotActivityEntity, the class given as
     * the third constructor argument.
     */
    public static void getHotActivity(String cityName, BaseRequest.ResponseListener<HotActivityEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("cityName", cityName);
        // Every method in this class passes the same method code 1 and pairs one endpoint path
        // with the entity class the reply is read into.
        NetworkRequests.addRequest(new HotActivityRequest(1, AppConfig.INTERFACE_URL + "query_hot_activity", HotActivityEntity.class,
                listener, params));
    }

    /**
     * Unlike getHotActivity, this sends the user uuid alongside the city name.
     */
    public static void getActivitiesList(String uuid, String cityName, BaseRequest.ResponseListener<ActivitiesListEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("uuid", uuid);
        params.put("cityName", cityName);
        NetworkRequests.addRequest(new ActivitiesListRequest(1, AppConfig.INTERFACE_URL + "query_store_activity_list", ActivitiesListEntity.class,
                listener, params));
    }

    /**
     * Looks up one activity by its id alone; no uuid or city is attached.
     */
    public static void getActivityDetail(String activityId, BaseRequest.ResponseListener<ActivitiesDetailEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("activityId", activityId);
        NetworkRequests.addRequest(new ActivitiesDetailRequest(1, AppConfig.INTERFACE_URL + "query_store_activity", ActivitiesDetailEntity.class,
                listener, params));
    }

    /**
     * Keyed only on the user uuid; the result reaches the listener as MyActivitiesEntity.
     */
    public static void getMyActivities(String uuid, BaseRequest.ResponseListener<MyActivitiesEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("uuid", uuid);
        NetworkRequests.addRequest(new MyActivitiesRequest(1, AppConfig.INTERFACE_URL + "query_my_activity", MyActivitiesEntity.class,
                listener, params));
    }

    /**
     * Sends only activityId to the sign_up_activity path, and the reply is read as the generic
     * DataEntity rather than an activity-specific type.
     */
    public static void signUpActivity(String activityId, BaseRequest.ResponseListener<DataEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("activityId", activityId);
        NetworkRequests.addRequest(new SignUpActivityRequest(1, AppConfig.INTERFACE_URL + "sign_up_activity", DataEntity.class,
                listener, params));
    }

    /**
     * Targets the query_package_activity_list_new path and reads the reply as
     * SpecialPackageEntity; cityName is put before uuid here, the reverse of getActivitiesList.
     */
    public static void getPackageActivityList(String uuid, String cityName, BaseRequest.ResponseListener<SpecialPackageEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("cityName", cityName);
        params.put("uuid", uuid);
        NetworkRequests.addRequest(new PackageActivityListRequest(1, AppConfig.INTERFACE_URL + "query_package_activity_list_new", SpecialPackageEntity.class,
                listener, params));
    }

    /**
     * Like getHotActivity, only cityName is sent.
     */
    public static void getGuessYouLike(String cityName, BaseRequest.ResponseListener<GuessYouLikeEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("cityName", cityName);
        NetworkRequests.addRequest(new GuessYouLikeRequest(1, AppConfig.INTERFACE_URL + "guess_you_like", GuessYouLikeEntity.class,
                listener, params));
    }

    /**
     * All three strings go into params as given, with no null or empty checks here, and the reply
     * is parsed into CommontResponseEntity.
     */
    public static void postComment(String activityId, String commentContent, String replyUserId, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("activityId", activityId);
        params.put("commentContent", commentContent);
        params.put("replyUserId", replyUserId);
        NetworkRequests.addRequest(new CommentPostRequest(1, AppConfig.INTERFACE_URL + "comment_mdhd", CommontResponseEntity.class,
                listener, params));
    }

    /**
     * Lists comments for one activity, sending the user uuid together with activityId.
     */
    public static void getCommentList(String activityId, String uuid, BaseRequest.ResponseListener<NewsCommentListEntity> listener) {
        ApiParams params= new ApiParams();
        params.put("activityId", activityId);
        params.put("uuid", uuid);
        NetworkRequests.addRequest(new NewsCommentListRequest(1, AppConfig.INTERFACE_URL + "comment_mdhd_list", NewsCommentListEntity.class,
                listener, params));
    }

}
