/*
 * Copies a logged-in user's profile fields from a UserInfoEntity.DataBean into AppPreferences and
 * sets login state 1. clearUserInfo resets those stored fields to empty strings, -1 or false and
 * sets login state 0. Both go through the AppPreferences singleton with MyApplication.instance as
 * the context, so the application object must already exist.
 */
package com.jalvanor.qgy.account;

import android.text.TextUtils;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfoEntity;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 职能说明：用户信息储存
 */

public class UserInfoStore {
    public static void saveUserInfo(UserInfoEntity.DataBean result) {
        String userHeadPortraitUrl = result.getHeadUrl();
        String userQqUUID = result.getQqAccount();
        String userWxUUID = result.getWechatAccount();

        // An empty head URL leaves the stored portrait unchanged, whereas empty QQ and WeChat ids
        // overwrite the stored values with "".
        if (!TextUtils.isEmpty(userHeadPortraitUrl)) {
            AppPreferences.getInstance().setUserHeadPortrait(MyApplication.instance, userHeadPortraitUrl);
        }
        if (TextUtils.isEmpty(userQqUUID)) {
            AppPreferences.getInstance().setUserQqUuid(MyApplication.instance, "");
        } else {
            // This writes back the same non-empty value the getter just returned.
            result.setQqAccount(userQqUUID);
            AppPreferences.getInstance().setUserQqUuid(MyApplication.instance, userQqUUID);
        }
        if (TextUtils.isEmpty(userWxUUID)) {
            AppPreferences.getInstance().setUserWxUuid(MyApplication.instance, "");
        } else {
            result.setWechatAccount(userWxUUID);
            AppPreferences.getInstance().setUserWxUuid(MyApplication.instance, userWxUUID);
        }
        AppPreferences.getInstance().setUserPhone(MyApplication.instance, result.getPhoneNum());
        AppPreferences.getInstance().setUserId(MyApplication.instance, result.getUuid());
        AppPreferences.getInstance().setUserName(MyApplication.instance, result.getAccount());
        AppPreferences.getInstance().setUserNickname(MyApplication.instance, result.getNickName());
        // getPassword must be non-null. Otherwise toLowerCase throws after the earlier fields are
        // already written, and the remaining fields, including token and login state, are not
        // saved.
        AppPreferences.getInstance().setUserPassword(MyApplication.instance, result.getPassword().toLowerCase());
        AppPreferences.getInstance().setUserIdCardNum(MyApplication.instance, result.getIdCardNum());
        AppPreferences.getInstance().setUserSex(MyApplication.instance, result.getSex());
        AppPreferences.getInstance().setToken(MyApplication.instance, result.getToken());
        AppPreferences.getInstance().setLoginState(MyApplication.instance, 1);
        AppPreferences.getInstance().setIsPublicCard(MyApplication.instance, result.getIsPublicCard());
        // The integral value is stored as text, so 120 is saved as "120".
        AppPreferences.getInstance().setIntegralConut(MyApplication.instance, String.valueOf(result.getIntegral()));
        AppPreferences.getInstance().
                setIsHidePackage(MyApplication.instance, result.isShowHidePackages());
    }

    /**
     * Also resets the head portrait index and the remembered login name and phone, which
     * saveUserInfo never writes. The public-card flag that saveUserInfo writes is not reset here.
     */
    public static void clearUserInfo() {
        AppPreferences.getInstance().setUserHeadPortraitIndex(MyApplication.instance, -1);
        AppPreferences.getInstance().setUserHeadPortrait(MyApplication.instance, "");
        AppPreferences.getInstance().setLoginUserName(MyApplication.instance, "");
        AppPreferences.getInstance().setUserId(MyApplication.instance, "");
        AppPreferences.getInstance().setUserName(MyApplication.instance, "");
        AppPreferences.getInstance().setUserNickname(MyApplication.instance, "");
        AppPreferences.getInstance().setLoginUserPhone(MyApplication.instance, "");
        AppPreferences.getInstance().setUserPhone(MyApplication.instance, "");
        AppPreferences.getInstance().setUserPassword(MyApplication.instance, "");
        AppPreferences.getInstance().setUserQqUuid(MyApplication.instance, "");
        AppPreferences.getInstance().setUserWxUuid(MyApplication.instance, "");
        AppPreferences.getInstance().setUserIdCardNum(MyApplication.instance, "");
        // -1 is the value written for sex here, as for the head portrait index above.
        AppPreferences.getInstance().setUserSex(MyApplication.instance, -1);
        AppPreferences.getInstance().setToken(MyApplication.instance, "");
        AppPreferences.getInstance().setLoginState(MyApplication.instance, 0);
        AppPreferences.getInstance().setIntegralConut(MyApplication.instance, "");
        AppPreferences.getInstance().setIsHidePackage(MyApplication.instance,false);
    }

}
