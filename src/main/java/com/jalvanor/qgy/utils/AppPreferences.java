/*
 * Wraps two private SharedPreferences files: config for app-wide values (first start, push id,
 * verification codes, city, location, coins) and userinfo for account data. Every setter looks up
 * its file through getPreferences, writes one key and commits it synchronously. Every getter reads
 * one key with a fixed default: "" for strings, 0 or -1 for numbers, false for booleans. Setters
 * are synchronized on the single instance, getters are not, and callers reach the instance through
 * getInstance().
 */
package com.jalvanor.qgy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.entity.UserInfo;

/**
 * sharePreferences工具类
 */
public final class AppPreferences {
    private SharedPreferences mSharedPreferences;

    /**
     * Passed straight to getSharedPreferences. Renaming either name opens a new empty file, so
     * values stored under the old name stop being read.
     */
    public static final String PREFERENCE_CONFIG_NAME = "preference_config"; // 应用配置文件
    public static final String PREFERENCE_USERINFO_NAME = "preference_userinfo"; // 用户信息文件

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppPreferences mPreferenceManager;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static AppPreferences getInstance() {
        if (null == mPreferenceManager) {
            mPreferenceManager = new AppPreferences();
        }

        return mPreferenceManager;
    }

    private AppPreferences() {

    }

    /**
     * 配置文件列表
     */
    private static enum PreferenceFile {
        /**
         * Only used to choose between the two files in getPreferences; each constant maps to one
         * file name.
         */
        PREFERENCE_CONFIG, // 配置文件
        PREFERENCE_USERINFO, // 用户信息文件
    }

    /**
     * Returns null for a null context. The config file is always opened from
     * MyApplication.instance, with the given context only checked for null, while the userinfo
     * file is opened from the given context.
     */
    private SharedPreferences getPreferences(Context context, PreferenceFile file) {
        SharedPreferences preferences = null;
        if (null != context) {
            if (PreferenceFile.PREFERENCE_CONFIG == file) {
                // Because the application object is used, the config file resolves the same way
                // whichever non-null context is passed.
                preferences = MyApplication.instance.getSharedPreferences(PREFERENCE_CONFIG_NAME, Context.MODE_PRIVATE);
            }

            if (PreferenceFile.PREFERENCE_USERINFO == file) {
                preferences = context.getSharedPreferences(PREFERENCE_USERINFO_NAME, Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }

    /**
     * Writes "is_first_in" to the config file.
     */
    public synchronized void setFirstIn(Context context, String isFirstIn) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putString("is_first_in", isFirstIn).commit();
        }
    }

    /**
     * Getters do not check for null: a null context makes getPreferences return null and the next
     * call throws NullPointerException, and the same holds for every getter here.
     */
    public String getJpushRegistId(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("jpushRegistId", "");
    }

    /**
     * Stored under "jpushRegistId"; the getter returns "" when none is stored.
     */
    public synchronized void setJpushRegistId(Context context, String jpushRegistId) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putString("jpushRegistId", jpushRegistId).commit();
        }
    }

    /**
     * Returns "" until setFirstIn has stored a value.
     */
    public String getFirstIn(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("is_first_in", "");
    }

    /**
     * 保存用户数据
     *
     * @param context  上下文
     * @param userInfo 用户信息
     */
    public synchronized void saveUserInfo(Context context, UserInfo userInfo) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Writes three keys with three commits, in the order user_name, user_phone,
            // user_password. These are the keys setUserName, setUserPhone and setUserPassword use,
            // so the last write to a key wins. userInfo must be non-null.
            preferences.edit().putString("user_name", userInfo.getAccount()).commit();
            preferences.edit().putString("user_phone", userInfo.getPhoneNum()).commit();
            preferences.edit().putString("user_password", userInfo.getPassword()).commit();
        }
    }

    /**
     * Stored as an int; getUserHeadPortraitIndex returns -1 when nothing has been stored.
     */
    public synchronized void setUserHeadPortraitIndex(Context context, int headPortrait) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putInt("user_head_portrait_index", headPortrait).commit();
        }
    }

    public int getUserHeadPortraitIndex(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getInt("user_head_portrait_index", -1);
    }

    /**
     * 用户头像地址
     *
     * @param context  上下文
     * @param headPortrait
     */
    public synchronized void setUserHeadPortrait(Context context, String headPortrait) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // A separate string key from the index above, so both can be set at once.
            preferences.edit().putString("user_head_portrait", headPortrait).commit();
        }
    }

    public String getUserHeadPortrait(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_head_portrait", "");
    }

    /**
     * 用户ID
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    public synchronized void setUserId(Context context, String userId) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Kept as a string; "" from the getter means no id is stored.
            preferences.edit().putString("user_id", userId).commit();
        }
    }

    public String getUserId(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_id", "");
    }

    /**
     * 用户姓名
     *
     * @param context  上下文
     * @param userName 用户姓名
     */
    public synchronized void setUserName(Context context, String userName) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Shares user_name with saveUserInfo, so either call overwrites the other.
            preferences.edit().putString("user_name", userName).commit();
        }
    }

    /**
     * Returns whichever of setUserName or saveUserInfo wrote last, or "" if neither ran.
     */
    public String getUserName(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_name", "");
    }

    /**
     * 登录用户姓名
     *
     * @param context  上下文
     * @param userName 用户姓名
     */
    public synchronized void setLoginUserName(Context context, String userName) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // login_user_name is a separate key from user_name; setting one leaves the other as it
            // was.
            preferences.edit().putString("login_user_name", userName).commit();
        }
    }

    public String getLoginUserName(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("login_user_name", "");
    }
    /**
     * 用户昵称
     *
     * @param context  上下文
     * @param nickName 用户昵称
     */
    public synchronized void setUserNickname(Context context, String nickName) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putString("user_nickname", nickName).commit();
        }
    }

    public String getUserNickname(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_nickname", "");
    }

    /**
     * 登录用户电话
     *
     * @param context   上下文
     * @param loginUserPhone 用户电话
     */
    public synchronized void setLoginUserPhone(Context context, String loginUserPhone) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // login_user_phone is separate from user_phone, which saveUserInfo and setUserPhone
            // write.
            preferences.edit().putString("login_user_phone", loginUserPhone).commit();
        }
    }

    public String getLoginUserPhone(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("login_user_phone", "");
    }

    /**
     * 用户电话
     *
     * @param context   上下文
     * @param userPhone 用户电话
     */
    public synchronized void setUserPhone(Context context, String userPhone) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // user_phone is also written by saveUserInfo.
            preferences.edit().putString("user_phone", userPhone).commit();
        }
    }

    /**
     * Returns whichever of setUserPhone or saveUserInfo wrote last.
     */
    public String getUserPhone(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_phone", "");
    }

    /**
     * 用户密码
     *
     * @param context      上下文
     * @param userPassword 用户密码
     */
    public synchronized void setUserPassword(Context context, String userPassword) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Also written by saveUserInfo under the same key.
            preferences.edit().putString("user_password", userPassword).commit();
        }
    }

    public String getUserPassword(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_password", "");
    }

    /**
     * 用户qq绑定ID
     *
     * @param context      上下文
     * @param userQqUuid 用户qq绑定ID
     */
    public synchronized void setUserQqUuid(Context context, String userQqUuid) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Kept in the userinfo file with the other account data; the getter returns "" when
            // none is stored.
            preferences.edit().putString("user_qq_uuid", userQqUuid).commit();
        }
    }

    public String getUserQqUuid(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_qq_uuid", "");
    }

    /**
     * 用户wx绑定ID
     *
     * @param context      上下文
     * @param userWxUuid 用户wx绑定ID
     */
    public synchronized void setUserWxUuid(Context context, String userWxUuid) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Same layout as the QQ value, under its own key user_wx_uuid.
            preferences.edit().putString("user_wx_uuid", userWxUuid).commit();
        }
    }

    public String getUserWxUuid(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_wx_uuid", "");
    }

    /**
     * 用户身份证件号
     *
     * @param context       上下文
     * @param userIdCardNum 用户身份证件号
     */
    public synchronized void setUserIdCardNum(Context context, String userIdCardNum) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Kept in the userinfo file; "" from the getter when none is stored.
            preferences.edit().putString("user_id_card_num", userIdCardNum).commit();
        }
    }

    public String getUserIdCardNum(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("user_id_card_num", "");
    }

    /**
     * 用户性别
     *
     * @param context  上下文
     * @param userSex  用户性别
     */
    public synchronized void setUserSex(Context context, int userSex) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Stored as an int code. getUserSex returns -1 when none has been stored, so -1 cannot
            // also serve as a real value.
            preferences.edit().putInt("user_sex", userSex).commit();
        }
    }

    public int getUserSex(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getInt("user_sex", -1);
    }

    /**
     * 用户令牌
     *
     * @param context 上下文
     * @param token   用户令牌
     */
    public synchronized void setToken(Context context, String token) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Read by H5GameWebviewActivity.gameCentreUrl only while getLoginState returns 1.
            preferences.edit().putString("token", token).commit();
        }
    }

    /**
     * Returns "" when no token is stored, whatever login_state holds.
     */
    public String getToken(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("token", "");
    }

    /**
     * 登录状态（默认：0）
     */
    public synchronized void setLoginState(Context context, int isLoginState) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // H5GameWebviewActivity compares the stored int with 1; any other value, including the
            // default 0, counts as logged out there.
            preferences.edit().putInt("login_state", isLoginState).commit();
        }
    }

    public int getLoginState(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getInt("login_state", 0);
    }

    /**
     * Stored as an int under "ispubliccard"; the getter returns 0 when it is unset.
     */
    public synchronized void setIsPublicCard(Context context, int ispubliccard) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putInt("ispubliccard", ispubliccard).commit();
        }
    }

    public int getIsPublicCard(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getInt("ispubliccard", 0);
    }
    /**
     * A boolean in the userinfo file, false until set.
     */
    public synchronized void setIsHidePackage(Context context, boolean isHidePackage) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putBoolean("is_hide_package", isHidePackage).commit();
        }
    }

    public boolean getIsHidePackage(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getBoolean("is_hide_package", false);
    }

    /**
     * 注册验证码
     */

    public synchronized void setRegistVercode(Context context, String vercode) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Verification codes and their times go to the config file, not the userinfo file, so
            // they are kept apart from account data.
            preferences.edit().putString("regist_vercode", vercode).commit();
        }
    }

    public String getRegistVercode(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("regist_vercode", "");
    }
    /**
     * 注册验证码生成时间
     */
    public synchronized void setRegistVercodeTime(Context context, long vercodeTime) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Stored as a long; getRegistVercodeTime returns 0 when it was never set.
            preferences.edit().putLong("regist_vercode_time", vercodeTime).commit();
        }
    }


    public long getRegistVercodeTime(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getLong("regist_vercode_time", 0);
    }

    /**
     * 找回密码验证码
     */
    public synchronized void setFindPswVercode(Context context, String vercode) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Same pattern as the registration code but under its own keys, so the two flows do
            // not overwrite each other.
            preferences.edit().putString("find_psw_vercode", vercode).commit();
        }
    }

    public String getFindPswVercode(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("find_psw_vercode", "");
    }
    /**
     * 找回密码验证码生成时间
     */
    public synchronized void setFindPswVercodeTime(Context context, long vercodeTime) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            preferences.edit().putLong("find_psw_vercode_time", vercodeTime).commit();
        }
    }


    /**
     * Returns 0 when no time was stored.
     */
    public long getFindPswVercodeTime(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getLong("find_psw_vercode_time", 0);
    }

    /**
     * 储存分享红包
     */
    public synchronized void setShareRedPackage(Context context, String shareRedPackageUrl) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // A string in the config file; the getter returns "" when it is unset.
            preferences.edit().putString("share_red_package", shareRedPackageUrl).commit();
        }
    }

    public String getShareRedPackage(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("share_red_package", "");
    }
/**
     * 储存选的城市
 */
public synchronized void setSelectedCity(Context context, String selectedCity) {
    SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
    if (null != preferences) {
        preferences.edit().clear();
        // selected_city holds the chosen city, while setLocatedCity writes selected_city2, so the
        // two values never overwrite each other.
        preferences.edit().putString("selected_city", selectedCity).commit();
    }
}

    /**
     * Returns "" until a city has been stored.
     */
    public String getSelectedCity(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("selected_city", "");
    }
/**
 * 储存选的城市是否有门店
 */
public synchronized void setSelectedCityHasStore(Context context, boolean hasStore) {
    SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
    if (null != preferences) {
        preferences.edit().clear();
        // A boolean in the config file, false until set.
        preferences.edit().putBoolean("selected_city_has_store", hasStore).commit();
    }
}

    public boolean getSelectedCityHasStore(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getBoolean("selected_city_has_store", false);
    }

    /**
     * 储存纬度
     */
    public synchronized void setLatPosition(Context context, double numD) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Narrowed from double to float before storing; near 100 degrees a float steps by
            // about 0.0000076, so finer digits are lost.
            preferences.edit().putFloat("lat_postion", (float) numD).commit();
        }
    }

    /**
     * 储存经度
     */

    public synchronized void setLonPosition(Context context, double numD) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Same float narrowing as setLatPosition, under lon_postion.
            preferences.edit().putFloat("lon_postion", (float) numD).commit();
        }
    }

    /**
     * 获取经纬度
     * @return
     */

    public float getLatPosition(Context context) {
        // Returns 0 when nothing is stored, which a caller cannot tell apart from a real 0
        // coordinate.
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getFloat("lat_postion", 0);
    }

    public float getLonPosition(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getFloat("lon_postion", 0);
    }

    /**
     *  是否有新的消息
     * @param context
     * @param value
     */

    public synchronized void setHaveMessage(Context context, boolean value) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // A boolean in the config file, false until set.
            preferences.edit().putBoolean("have_message", value).commit();
        }

    }

    public boolean getHaveMessage(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getBoolean("have_message", false);
    }

    /**
     * 设置String值
     * @param context
     * @param key
     * @param value
     */
    public synchronized void setValue(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Writes any key into the config file. A key equal to a named one, such as
            // "is_first_in", replaces that value; getString2 reads such keys back.
            preferences.edit().putString(key, value).commit();
        }

    }

    /**
     * 储存定位的城市
     * @param context
     * @param str
     */
    public synchronized void setLocatedCity(Context context, String str) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // The key is selected_city2, independent of setSelectedCity's key.
            preferences.edit().putString("selected_city2", str).commit();
        }
    }

    /**
     * Returns "" when no located city has been stored.
     */
    public String getLocatedCity(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("selected_city2", "");
    }
    /**
     * 定位地址
     * @param context
     * @param locationAddress
     */
    public synchronized void setLocationAddress(Context context, String locationAddress) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // A string in the config file; the getter returns "" when it is unset.
            preferences.edit().putString("location_address", locationAddress).commit();
        }
    }

    public String getLocationAddress(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("location_address", "");
    }

    /**
     * Reads any key from the config file with "" as the default. A key that holds another type
     * makes SharedPreferences throw ClassCastException.
     */
    public String getString2(Context context,String key ) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString(key, "");
    }

    /**
     * 积分数
     * @param context
     * @param integralConut
     */
    public synchronized void setIntegralConut(Context context, String integralConut) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        if (null != preferences) {
            preferences.edit().clear();
            // Points are kept as a string in the userinfo file, so callers parse it; the getter
            // returns "" when it is unset.
            preferences.edit().putString("integral_conut", integralConut).commit();
        }

    }

    public String getIntegralConut(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_USERINFO);
        return preferences.getString("integral_conut", "");
    }

    /**
     * 用户二维码信息
     * @param context
     * @param str
     */
    public synchronized void setQrCode(Context context, String str) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // The QR code string goes to the config file, not the userinfo file with the other
            // account data.
            preferences.edit().putString("qr_code",str).commit();
        }
    }

    public String getQrCode(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("qr_code", "");
    }

    /**
     * 检查币数量
     * @param context
     * @param str
     */
    public synchronized void setCheckCoinNumber(Context context, String str) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Stored as a string, "" when unset, so callers must handle that case before any
            // numeric parse.
            preferences.edit().putString("check_coin_number",str).commit();
        }
    }

    public String getCheckCoinNumber(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("check_coin_number", "");
    }

    /**
     * 每次消费的币数
     * @param context
     * @param str
     */
    public synchronized void setPerConsumeCoins(Context context, String str) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        if (null != preferences) {
            preferences.edit().clear();
            // Also a string in the config file, with "" as the unset value, like the check coin
            // number.
            preferences.edit().putString("per_consume_coins",str).commit();
        }
    }

    public String getPerConsumeCoins(Context context) {
        SharedPreferences preferences = getPreferences(context, PreferenceFile.PREFERENCE_CONFIG);
        return preferences.getString("per_consume_coins", "");
    }


}
