/*
 * Collects the form fields for one API call and signs them. Each constructor fills a fixed set of
 * common fields, callers add theirs with put, and signedParams then sorts the keys, joins the
 * non-empty pairs between two copies of the shared secret and stores the MD5 hex of that under
 * sign. The map is the object's own state, so a put after signing is not covered until
 * signedParams runs again.
 */
package com.jalvanor.qgy.interfaces;

import android.text.TextUtils;

import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.Md5Util;
import com.jalvanor.qgy.utils.PackageUtils;
import com.jalvanor.qgy.utils.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApiParams {

    /**
     * A HashMap keeps no order and accepts null values; signing sorts the keys itself, so the
     * order of puts never matters.
     */
    private Map<String, String> map = new HashMap<String, String>();

    /**
     * 默认添加 version、deviceType、token、deviceId、channel、gpsCity、timestamp
     */
    public ApiParams() {
        // MyApplication.instance must already be set, since every default field is read through
        // it.
        map.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
        // deviceType is always the fixed string "2" in both constructors.
        map.put("deviceType", "2");
        map.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
        map.put("deviceId", deviceId());
        // The channel comes from manifest metadata and may be null; null values are left out of
        // the sign.
        map.put("channel", PackageUtils.getMetaDataString(MyApplication.instance, "UMENG_CHANNEL"));
        map.put("gpsCity", AppPreferences.getInstance().getLocatedCity(MyApplication.instance));
        // The timestamp is taken once here, in the device's time zone, and signedParams does not
        // refresh it, so a re-signed retry sends the same time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(new Date(System.currentTimeMillis()));
        map.put("timestamp", sd);
    }

    /**
     * 默认添加 version、deviceType、deviceId、channel、gpsCity、timestamp，token 使用传入值
     */
    public ApiParams(String token) {
        map.put("version", PackageHelper.getVersionCode(MyApplication.instance) + "");
        map.put("deviceType", "2");
        // The token is used as given, and a null or empty token is left out of the sign.
        map.put("token", token);
        map.put("deviceId", deviceId());
        map.put("channel", PackageUtils.getMetaDataString(MyApplication.instance, "UMENG_CHANNEL"));
        map.put("gpsCity", AppPreferences.getInstance().getLocatedCity(MyApplication.instance));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(new Date(System.currentTimeMillis()));
        map.put("timestamp", sd);
    }

    /**
     * Putting an existing key replaces its value, including a default such as token; putting sign
     * has no lasting effect because signedParams removes it first.
     */
    public void put(String key, String value) {
        map.put(key, value);
    }

    /**
     * Returns the internal map itself, now holding sign, not a copy.
     */
    public Map signedParams() {
        // A sign left by an earlier call (a Volley retry asks again) is not part of what is signed.
        map.remove("sign");
        List paramNamesList = new ArrayList();
        Iterator paramsIter = map.keySet().iterator();
        while (paramsIter.hasNext()) {
            paramNamesList.add((String) paramsIter.next());
        }
        String paramNames[] = (String[]) paramNamesList.toArray(new String[paramNamesList.size()]);
        // Natural String order compares char codes, so capitals sort before lower case; the
        // default keys come out as channel, deviceId, deviceType, gpsCity, timestamp, token,
        // version.
        Arrays.sort(paramNames);

        // 签名串：密钥 + 按键名排序的非空键值对 + 密钥
        String paramValue = BaseRequest.signSecret;
        for (int i = 0; i < paramNames.length; i++) {
            // Name and value are joined with no separator: with a=1, b=2 and an empty c the string
            // is secret + "a1b2" + secret.
            if (!TextUtils.isEmpty(map.get(paramNames[i]))) {
                paramValue += paramNames[i] + map.get(paramNames[i]);
            }
        }
        paramValue = paramValue + BaseRequest.signSecret;

        try {
            String sign = Md5Util.md5Hex(paramValue);
            // If hashing throws, the stack trace is printed and the map is returned with no sign
            // key at all.
            map.put("sign", sign);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private String deviceId() {
        return MyApplication.instance.getAndroidId();
    }

}
