package com.jalvanor.qgy.account;

import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.utils.PreferenceManager2;

/**
 * 职能说明：用户信息储存
 */

public class UserInfoStore {
    public static void saveUserInfo(UserInfoEntity.DataBean result) {
        String userHeadPortraitUrl = result.getHeadUrl();
        String userQqUUID = result.getQqAccount();
        String userWxUUID = result.getWechatAccount();

        if (!TextUtils.isEmpty(userHeadPortraitUrl)) {
            PreferenceManager2.getInstance().setUserHeadPortrait(MyApplication.instance, userHeadPortraitUrl);
        }
        if (TextUtils.isEmpty(userQqUUID)) {
            PreferenceManager2.getInstance().setUserQqUuid(MyApplication.instance, "");
        } else {
            result.setQqAccount(userQqUUID);
            PreferenceManager2.getInstance().setUserQqUuid(MyApplication.instance, userQqUUID);
        }
        if (TextUtils.isEmpty(userWxUUID)) {
            PreferenceManager2.getInstance().setUserWxUuid(MyApplication.instance, "");
        } else {
            result.setWechatAccount(userWxUUID);
            PreferenceManager2.getInstance().setUserWxUuid(MyApplication.instance, userWxUUID);
        }
        PreferenceManager2.getInstance().setUserPhone(MyApplication.instance, result.getPhoneNum());
        PreferenceManager2.getInstance().setUserId(MyApplication.instance, result.getUuid());
        PreferenceManager2.getInstance().setUserName(MyApplication.instance, result.getAccount());
        PreferenceManager2.getInstance().setUserNickname(MyApplication.instance, result.getNickName());
        PreferenceManager2.getInstance().setUserPassword(MyApplication.instance, result.getPassword().toLowerCase());
        PreferenceManager2.getInstance().setUserIdCardNum(MyApplication.instance, result.getIdCardNum());
        PreferenceManager2.getInstance().setUserSex(MyApplication.instance, result.getSex());
        PreferenceManager2.getInstance().setToken(MyApplication.instance, result.getToken());
        PreferenceManager2.getInstance().setLoginState(MyApplication.instance, 1);
        PreferenceManager2.getInstance().setIsPublicCard(MyApplication.instance, result.getIsPublicCard());
        PreferenceManager2.getInstance().setIntegralConut(MyApplication.instance, String.valueOf(result.getIntegral()));
        PreferenceManager2.getInstance().
                setIsHidePackage(MyApplication.instance, result.isShowHidePackages());
    }

    public static void clearUserInfo() {
        PreferenceManager2.getInstance().setUserHeadPortraitIndex(MyApplication.instance, -1);
        PreferenceManager2.getInstance().setUserHeadPortrait(MyApplication.instance, "");
        PreferenceManager2.getInstance().setLoginUserName(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserId(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserName(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserNickname(MyApplication.instance, "");
        PreferenceManager2.getInstance().setLoginUserPhone(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserPhone(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserPassword(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserQqUuid(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserWxUuid(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserIdCardNum(MyApplication.instance, "");
        PreferenceManager2.getInstance().setUserSex(MyApplication.instance, -1);
        PreferenceManager2.getInstance().setToken(MyApplication.instance, "");
        PreferenceManager2.getInstance().setLoginState(MyApplication.instance, 0);
        PreferenceManager2.getInstance().setIntegralConut(MyApplication.instance, "");
        PreferenceManager2.getInstance().setIsHidePackage(MyApplication.instance,false);
    }

}
