/*
 * Receives the system-parameter response on the welcome screen and applies it to global state. The
 * first list entry supplies the key material, and each later entry is matched by name. Payment
 * values are Base64-decoded, decrypted with that key and written into static AppConfig fields.
 * Display URLs and flags are copied unchanged into static AppState fields. When the app ID
 * arrives, it also creates and registers the API object on the owning GuideActivity.
 */
package com.jalvanor.qgy.ui.welcome;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.account.LoginHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.SysParameter;
import com.jalvanor.qgy.entity.SysParameterEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.Base64Util;
import com.jalvanor.qgy.utils.DesEdeCipher;
import com.jalvanor.qgy.utils.LogUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

class SysParamListener implements BaseRequest.ResponseListener {
    /**
     * Kept only so the API object built from the decrypted app ID can be stored on the activity.
     */
    final GuideActivity activity;

    SysParamListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        // The cast sits outside the try in handleSysParameters, so a response of another type
        // throws here instead of being caught.
        handleSysParameters((SysParameterEntity) object);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Every failure inside, whether a null list, a missing first entry or a decode or decrypt
     * error, ends in the catch below, and fields assigned before it keep their new values.
     */
    public void handleSysParameters(SysParameterEntity parameterEntity) {
        try {
            // This runs before the code check, so a null data list throws here and skips all
            // processing.
            LogUtil.debug("getDes3 result:" + parameterEntity.getData().toString());

            // Only code "1" applies parameters, and the string literal comes first so a null code
            // does not throw.
            if ("1".equals(parameterEntity.getCode())) {

                // Index 0 must hold the key value, and the loop starts at 1 so that entry is never
                // treated as a named parameter. A list with only the key entry changes nothing.
                List<SysParameter> parameters = parameterEntity.getData();

                //获取密钥
                byte[] keyBytes = DesEdeCipher.getKeyBytes(parameters.get(0).getPropertiesValue());
                //解密参数

                for (int i = 1; i < parameters.size(); i++) {

                    // Names are matched exactly, and unknown names are skipped. If a name appears
                    // twice, the later entry wins.
                    SysParameter parameter = parameters.get(i);

                    String propertiesName = parameter.getPropertiesName();
                    String propertiesValue = parameter.getPropertiesValue();

                    // The result of decrypt is used directly here. A null result makes new String
                    // throw, and the catch then skips every remaining entry.
                    if (propertiesName.equals("wxpay_appid")) {
                        AppConfig.WX_APP_ID = new String(DesEdeCipher.decrypt(keyBytes, Base64Util.decode(propertiesValue)));
                        // The API object is built only after WX_APP_ID is assigned, because both
                        // createWXAPI and registerApp read that field.
                        activity.wxApi = WXAPIFactory.createWXAPI(MyApplication.context, AppConfig.WX_APP_ID, true);
                        activity.wxApi.registerApp(AppConfig.WX_APP_ID);
                        // Called only after the app ID is set and the API object is registered.
                        LoginHelper.newInstance();
                    } else if (propertiesName.equals("wxpay_appsecret")) {
                        byte[] decryptBytes = DesEdeCipher.decrypt(keyBytes, Base64Util.decode(propertiesValue));
                        // A null decrypt result leaves the previous WX_APP_SECRET in place rather
                        // than clearing it. The same rule holds for the three entries below.
                        if (decryptBytes != null) {
                            AppConfig.WX_APP_SECRET = new String(decryptBytes);
                        }
                    } else if (propertiesName.equals("alipay_partner")) {
                        byte[] decryptBytes = DesEdeCipher.decrypt(keyBytes, Base64Util.decode(propertiesValue));
                        if (decryptBytes != null) {
                            AppConfig.ALIPAY_PID = new String(decryptBytes);
                        }
                    } else if (propertiesName.equals("alipay_seller")) {
                        byte[] decryptBytes = DesEdeCipher.decrypt(keyBytes, Base64Util.decode(propertiesValue));
                        if (decryptBytes != null) {
                            AppConfig.ALIPAY_SELLER_ID = new String(decryptBytes);
                        }
                    } else if (propertiesName.equals("alipay_privatekey")) {
                        byte[] decryptBytes = DesEdeCipher.decrypt(keyBytes, Base64Util.decode(propertiesValue));
                        if (decryptBytes != null) {
                            AppConfig.PAY_KEY = new String(decryptBytes);
                        }
                    } else if (propertiesName.equals("goods_center_url")) {
                        //商城URL
                        AppState.goodsCenterUrl = propertiesValue;
                    } else if (propertiesName.equals("game_center_url")) {
                        AppState.gameCenterUrl = propertiesValue;
                    } else if (propertiesName.equals("goods_flag_android")) {
                        AppState.goodsFlag = propertiesValue;
                    } else if (propertiesName.equals("game_flag_android")) {
                        AppState.gameFlag = propertiesValue;
                    } else if (propertiesName.equals("real_name_flag")) {
                        AppState.realNameFlag = propertiesValue;
                    } else if (propertiesName.equals("user_card_flag")) {
                        AppState.userCardFlag = propertiesValue;
                    } else if (propertiesName.equals("client_popup_coupon")) {
                        AppState.clientPopupCoupon = propertiesValue;
                    }
                }
            } else if ("-1".equals(parameterEntity.getCode())) {
                // Any code other than "1" or "-1" is ignored without feedback.
                AppCommonUtils.showToast(parameterEntity.getMessage());
            }
        } catch (Exception e) {
            // The stack trace is the only trace of a failure, and the caller gets no error signal.
            e.printStackTrace();
        }
    }
}
