/*
 * Turns an AMap location fix into display text, checks a city against a store list, and records
 * picked cities in a history table via LocalDataDao. The static methods are independent of each
 * other. formatLocation and isCityMatched also write AppPreferences, so the stored position,
 * located city and has-store flag change only through them.
 */
package com.jalvanor.qgy.account;

import android.database.Cursor;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class CityLocationHelper {

    public static synchronized String formatLocation(AMapLocation aMapLocation) {

        if (aMapLocation == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (aMapLocation.getErrorCode() == 0) {
            String cityName = aMapLocation.getCity();
            // The shown text drops the last character, e.g. a 3-character name gives its first 2,
            // while the full name is what gets saved below.
            sb.append(cityName.subSequence(0, cityName.length() - 1));

            AppPreferences.getInstance().setLatPosition(MyApplication.instance, aMapLocation.getLatitude());
            AppPreferences.getInstance().setLonPosition(MyApplication.instance, aMapLocation.getLongitude());

            AppPreferences.getInstance().setLocatedCity(MyApplication.instance, cityName);

        } else {
             // A failed fix builds text only; the saved position and located city keep their old
             // values.
             sb.append("请选择城市");
            sb.append(aMapLocation.wj());

        }
        return sb.toString();
    }

    /**
     * 匹配是否定位到店面对应的城市上
     */
    public static boolean isCityMatched(String cityName, List<String> cityList) {
        boolean isSuccess = true;

        // A null or empty name counts as no match; otherwise matching is exact and case-sensitive.
        // The has-store flag is written on both paths, so it reflects the latest call.
        if (!TextUtils.isEmpty(cityName)) {
            int size = cityList.size();
            for (int i = 0; i < size; i++) {
                if (cityName.equals(cityList.get(i))) {
                    AppPreferences.getInstance().setSelectedCityHasStore(MyApplication.instance, true);
                    return isSuccess;
                }
            }
        }
        AppPreferences.getInstance().setSelectedCityHasStore(MyApplication.instance, false);
        return false;
    }

    public static void saveCityHistory(String cityName, LocalDataDao localDataDao) {
        List<String> historyCityList = new ArrayList<>();
        Cursor cursor = localDataDao.queryHistoryCities();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String city = cursor.getString(cursor.getColumnIndex("city_name"));
                historyCityList.add(city);
            }
        }

        long cityTime = System.currentTimeMillis();
        // A city already in the history gets its time refreshed instead of being inserted as a
        // second row.
        if (historyCityList.size() > 0 && historyCityList.contains(cityName)) {
            localDataDao.updateHistoryCityTime(cityName, cityTime);
        } else {
            localDataDao.insertHistoryCity(cityName, cityTime);
        }
    }
}
