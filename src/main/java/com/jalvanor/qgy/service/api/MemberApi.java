/*
 * Builds the member calls: profile update, personal center, exchange code, coupons, coupon sharing
 * and merchant vouchers. The first five follow one pattern: fill an ApiParams and wrap it in a
 * BaseRequest subclass with method 1 (Volley's POST) and AppConfig.INTERFACE_URL plus an endpoint
 * path. They then submit it through NetworkRequests.addRequest, and the reply goes to a typed
 * listener. getMerchantVouchers is the exception: it uses ExchangeParams,
 * ApiClient.postWithCommonParams and an ApiCallback instead.
 */
package com.jalvanor.qgy.service.api;

import android.text.TextUtils;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.ExchangeCodeEntity;
import com.jalvanor.qgy.entity.PersonCenterEntity;
import com.jalvanor.qgy.entity.RedPackageEntity;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiClient;
import com.jalvanor.qgy.http.ExchangeParams;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * 会员相关API
 */

public class MemberApi {

    /**
     * 会员更新密码/手机号码
     */
    public static void updateMember(String editType, String newValue, String oldValue,
                                    BaseRequest.ResponseListener<UserInfoEntity> listener) {
        ApiParams params = new ApiParams();
        // All three values are put as given, with no empty checks, unlike the optional uuid in the
        // next two methods.
        params.put("editType", editType);
        params.put("newValue", newValue);
        params.put("oldValue", oldValue);

        UpdateMemberRequest request = new UpdateMemberRequest(1, AppConfig.INTERFACE_URL + "member",
                UserInfoEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 个人中心、会员详情
     */
    public static void getPersonalCenter(BaseRequest.ResponseListener<PersonCenterEntity> listener) {
        ApiParams params = new ApiParams();
        PersonalCenterRequest request = new PersonalCenterRequest(1, AppConfig.INTERFACE_URL + "personal_center",
                PersonCenterEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 我的兑换码(邀请码)
     */
    public static void getExchangeCode(String uuid, BaseRequest.ResponseListener<ExchangeCodeEntity> listener) {
        ApiParams params = new ApiParams();

        // uuid is put only when it is non-null and non-empty, so passing null or "" sends the
        // request with no uuid key at all.
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }

        ExchangeCodeRequest request = new ExchangeCodeRequest(1, AppConfig.INTERFACE_URL + "my_code",
                ExchangeCodeEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 我的红包(优惠卷)
     */
    public static void getRedPackages(String uuid, BaseRequest.ResponseListener<RedPackageEntity> listener) {
        ApiParams params = new ApiParams();

        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }

        RedPackageRequest request = new RedPackageRequest(1, AppConfig.INTERFACE_URL + "my_coupon",
                RedPackageEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 使用分享券给他人-调用分享券接口
     */
    public static void shareCoupon(String uuid, String shareId, String type, BaseRequest.ResponseListener<DataEntity> listener) {
        ApiParams params = new ApiParams();

        // Here uuid is put unconditionally, unlike in getExchangeCode and getRedPackages.
        params.put("uuid", uuid);
        params.put("shareId", shareId);
        params.put("type", type);
        ShareCouponRequest request = new ShareCouponRequest(1, AppConfig.INTERFACE_URL + "share_coupon",
                DataEntity.class, listener, params);
        NetworkRequests.addRequest(request);
    }

    /**
     * 商家抵用券
     */
    public static void getMerchantVouchers(ApiCallback callback) {
        // This call does not go through NetworkRequests or the BaseRequest classes. The empty
        // ExchangeParams and the callback go to ApiClient, so the result reaches an ApiCallback
        // rather than a ResponseListener.
        ExchangeParams params = new ExchangeParams();
        ApiClient.postWithCommonParams(AppConfig.INTERFACE_URL + "merchant_user_vouchers", params, callback);
    }
}
