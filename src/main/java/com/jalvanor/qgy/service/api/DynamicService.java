/*
 * Drives the status feed: listing statuses by type, reading one status and its comments, posting
 * statuses and comments, editing a status, status types, notices, user home and follows. Each
 * method builds a new ApiParams from its arguments, wraps it in a request class matched to the
 * reply entity, and queues it with NetworkRequests. Several calls send the uuid argument alongside
 * their ids. commentStatus, editStatus and followUser all parse a CommontResponseEntity but each
 * uses a different request class.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.CommentListEntity;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.DynamicDetailEntity;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.entity.DynamicMessageEntity;
import com.jalvanor.qgy.entity.DynamicTypeEntity;
import com.jalvanor.qgy.entity.FansListEntity;
import com.jalvanor.qgy.entity.GetMyShowEntity;
import com.jalvanor.qgy.entity.GetUserPageEntity;
import com.jalvanor.qgy.entity.SendDynamicEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * Each status, comment and follow call fills a fresh ApiParams, wraps it in its own request
 * type and queues it. The result goes to the listener.
 */
public class DynamicService {
    /**
     * 某类型下的状态列表
     */
    public void queryStatusList(String statusTypeId, String pageType, String uuid, BaseRequest.ResponseListener<DynamicListEntity> listener) {
        // pageType and uuid are passed through as text; this method does not interpret them, and
        // queryCommentList sends the same two keys.
        ApiParams p = new ApiParams();
        p.put("statusTypeId", statusTypeId);
        p.put("pageType", pageType);
        p.put("uuid", uuid);
        DynamicListRequest request = new DynamicListRequest(this, 1, AppConfig.INTERFACE_URL + "query_status_list", DynamicListEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 评论列表
     */
    public void queryCommentList(String statusId, String pageType, String uuid, BaseRequest.ResponseListener<CommentListEntity> listener) {
        // The key set matches queryStatusList except that statusId replaces statusTypeId, and the
        // reply is parsed as CommentListEntity.
        ApiParams p = new ApiParams();
        p.put("statusId", statusId);
        p.put("pageType", pageType);
        p.put("uuid", uuid);
        CommentListRequest request = new CommentListRequest(this, 1, AppConfig.INTERFACE_URL + "query_status_comment_list", CommentListEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 状态详情
     */
    public void queryStatusDetail(String type, String statusId, String uuid, BaseRequest.ResponseListener<DynamicDetailEntity> listener) {
        // Argument order is type, statusId, uuid, unlike the put order; swapping the first two
        // arguments at a call site would send each value under the other key.
        ApiParams p = new ApiParams();
        p.put("statusId", statusId);
        p.put("uuid", uuid);
        p.put("type", type);
        DynamicDetailRequest request = new DynamicDetailRequest(this, 1, AppConfig.INTERFACE_URL + "query_status_one", DynamicDetailEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 评论
     */
    public void commentStatus(String replyUserId, String statusId, String commentContent, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // replyUserId is put like any other field, even when null or empty; nothing here decides
        // whether the comment is a reply.
        ApiParams p = new ApiParams();
        p.put("statusId", statusId);
        p.put("commentContent", commentContent);
        p.put("replyUserId", replyUserId);
        CommontResponseRequest request = new CommontResponseRequest(this, 1, AppConfig.INTERFACE_URL + "comment_status", CommontResponseEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 修改状态
     */
    public void editStatus(String statusId, String type, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // Only the id and a type value are sent; this method does not interpret type, and the
        // reply is parsed by CommontResponseSecondRequest.
        ApiParams p = new ApiParams();
        p.put("statusId", statusId);
        p.put("type", type);
        CommontResponseSecondRequest request = new CommontResponseSecondRequest(this, 1, AppConfig.INTERFACE_URL + "edit_status", CommontResponseEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 状态类型
     */
    public void queryStatusTypeList(BaseRequest.ResponseListener<DynamicTypeEntity> listener) {
        // No arguments are taken, so the request for "query_status_type_list" is the same on every
        // call apart from what ApiParams adds when signing.
        ApiParams p = new ApiParams();
        // No parameters are added. The request still carries an empty ApiParams to sign.
        DynamicTypeRequest request = new DynamicTypeRequest(this, 1, AppConfig.INTERFACE_URL + "query_status_type_list", DynamicTypeEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 发布状态
     */
    public void releaseStatus(String typeId, String gpsCity, String description, String smallImgs, String statusReleaseId, String statusReleaseType,
                              String statusVideoUrl, String statusVideoImg, BaseRequest.ResponseListener<SendDynamicEntity> listener) {
        // Argument names map to different keys: description to statusDescription, gpsCity to
        // statusGpsCity, typeId to statusTypeId and smallImgs to statusSmallImgs. All eight values
        // are put unconditionally, so the video fields are sent even when unused.
        ApiParams p = new ApiParams();
        p.put("statusSmallImgs", smallImgs);
        p.put("statusDescription", description);
        p.put("statusGpsCity", gpsCity);
        p.put("statusTypeId", typeId);
        p.put("statusReleaseId", statusReleaseId);
        p.put("statusReleaseType", statusReleaseType);
        p.put("statusVideoUrl", statusVideoUrl);
        p.put("statusVideoImg", statusVideoImg);
        SendDynamicRequest request = new SendDynamicRequest(this, 1, AppConfig.INTERFACE_URL + "release_status", SendDynamicEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 他的状态列表
     */
    public void queryOtherStatusList(String statusTypeId, String userId, String uuid, BaseRequest.ResponseListener<GetMyShowEntity> listener) {
        // Uses the same statusTypeId and uuid keys as queryStatusList plus userId; the reply is
        // parsed as GetMyShowEntity rather than DynamicListEntity.
        ApiParams p = new ApiParams();
        p.put("uuid", uuid);
        p.put("userId", userId);
        p.put("statusTypeId", statusTypeId);
        GetMyShowRequest request = new GetMyShowRequest(this, 1, AppConfig.INTERFACE_URL + "other_status_list", GetMyShowEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 状态通知
     */
    public void queryStatusNotices(BaseRequest.ResponseListener<DynamicMessageEntity> listener) {
        // Notices need no fields, so an empty ApiParams is sent as in queryStatusTypeList.
        ApiParams p = new ApiParams();
        DynamicMessageRequest request = new DynamicMessageRequest(this, 1, AppConfig.INTERFACE_URL + "status_notice_list", DynamicMessageEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 用户主页首页
     */
    public void queryUserHome(String userId, String onlyGetUserInfo, BaseRequest.ResponseListener<GetUserPageEntity> listener) {
        // onlyGetUserInfo is sent under the key "type", so the server sees "type", not the
        // argument's name.
        ApiParams p = new ApiParams();
        p.put("userId", userId);
        p.put("type", onlyGetUserInfo);
        GetUserPageRequest request = new GetUserPageRequest(this, 1, AppConfig.INTERFACE_URL + "user_home_index", GetUserPageEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 关注用户操作
     */
    public void followUser(String pasUserId, String operateType, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // Both values pass through unchecked; queryFollowList sends operateType under the same
        // key.
        ApiParams p = new ApiParams();
        p.put("pasUserId", pasUserId);
        p.put("operateType", operateType);
        CommontResponseThirdRequest request = new CommontResponseThirdRequest(this, 1, AppConfig.INTERFACE_URL + "follow_user", CommontResponseEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 关注列表
     */
    public void queryFollowList(String uuid, String userId, String operateType, BaseRequest.ResponseListener<FansListEntity> listener) {
        // Argument order is uuid then userId, the reverse of queryOtherStatusList, so swapping
        // them at a call site would send each id under the other's key.
        ApiParams p = new ApiParams();
        p.put("userId", userId);
        p.put("uuid", uuid);
        p.put("operateType", operateType);
        FansListRequest request = new FansListRequest(this, 1, AppConfig.INTERFACE_URL + "query_follow_list", FansListEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }
}
