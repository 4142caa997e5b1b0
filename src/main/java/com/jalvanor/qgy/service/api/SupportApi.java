/*
 * Builds the support calls: feedback submission and the app version check. Both create an
 * ApiParams and wrap it in their own request class with method 1 (Volley's POST) and
 * AppConfig.INTERFACE_URL plus the path. Both then submit through NetworkRequests.addRequest.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.entity.GetSysVersionEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

public class SupportApi {

    /**
     * 意见反馈接口
     */
    public static void submitFeedback(String submitter, String content,
                                      BaseRequest.ResponseListener<BaseEntity> listener) {

        ApiParams params = new ApiParams();
        // submitter and content go in as given, with no empty checks.
        params.put("submitter", submitter);
        params.put("content", content);

        SubmitFeedbackRequest request = new SubmitFeedbackRequest(1, AppConfig.INTERFACE_URL + "submit_feedback",
                BaseEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 检测APP版本号
     */
    public static void checkVersion(BaseRequest.ResponseListener<GetSysVersionEntity> listener) {
        ApiParams params = new ApiParams();

        CheckVersionRequest request = new CheckVersionRequest(1, AppConfig.INTERFACE_URL + "check_version",
                GetSysVersionEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }
}
