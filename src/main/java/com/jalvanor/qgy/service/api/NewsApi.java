/*
 * Builds the news calls: list, detail, posting a comment and listing comments. Each method puts
 * its arguments into a new ApiParams with no empty checks. It wraps that in a request class with
 * method 1 (Volley's POST) and AppConfig.INTERFACE_URL plus the endpoint path, then submits it via
 * NetworkRequests.addRequest. The reply reaches the listener typed by the entity class given.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.NewsCommentListEntity;
import com.jalvanor.qgy.entity.NewsDetailEntity;
import com.jalvanor.qgy.entity.NewsListEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

public class NewsApi {

    /**
     * 获取新闻列表
     */
    public static void getNewsList(String newsType,String uuid,
                                   BaseRequest.ResponseListener<NewsListEntity> listener){
        ApiParams params = new ApiParams();
        params.put("newsType",newsType);
        // uuid is put even when null or empty, unlike in MemberApi.getExchangeCode.
        params.put("uuid",uuid);
        NewsListRequest request = new NewsListRequest(1, AppConfig.INTERFACE_URL + "query_news_list",
                NewsListEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 获取新闻详情
     */
    public static void getNewsDetail(String newsId,String type,
                                   BaseRequest.ResponseListener<NewsDetailEntity> listener){
        ApiParams params = new ApiParams();
        params.put("newsId",newsId);
        params.put("type",type);
        NewsDetailRequest request = new NewsDetailRequest(1, AppConfig.INTERFACE_URL + "query_news",
                NewsDetailEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 评论资讯
     */
    public static void commentNews(String newsId,String commentContent,String replyUserId,
                                   BaseRequest.ResponseListener<CommontResponseEntity> listener){
        ApiParams params = new ApiParams();
        params.put("newsId",newsId);
        params.put("commentContent",commentContent);
        // commentNews is the only method here whose request class is CommonResponseRequest, and
        // its reply is typed CommontResponseEntity.
        params.put("replyUserId",replyUserId);
        CommonResponseRequest request = new CommonResponseRequest(1, AppConfig.INTERFACE_URL + "comment_information",
                CommontResponseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 获取资讯评论
     */
    public static void getNewsComments(String newsId,String uuid,
                                   BaseRequest.ResponseListener<NewsCommentListEntity> listener){
        ApiParams params = new ApiParams();
        params.put("newsId",newsId);
        // Same shape as getNewsList (an id plus uuid), but newsId replaces newsType and the target
        // is comment_information_list.
        params.put("uuid",uuid);
        NewsCommentListRequest request = new NewsCommentListRequest(1, AppConfig.INTERFACE_URL + "comment_information_list",
                NewsCommentListEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }
}
