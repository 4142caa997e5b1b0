/*
 * Builds one driving-route query in two forms: an intent URI aimed at the map app's package, and a
 * web URL for the browser. It also checks whether that package is installed, so callers can choose
 * between the two. Both builders share routeQuery, so a change there alters both links.
 */
package com.jalvanor.qgy.utils;

import android.net.Uri;

import com.jalvanor.qgy.application.MyApplication;

/**
 * Links that open a route in Baidu Map: the app when it is installed, else its web page.
 */
public class MapLinkUtils {

    private static final String MAP_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isMapAppInstalled() {
        // Relies on MyApplication.instance having been set, since it supplies the context for the
        // package lookup.
        return PackageUtils.isPackageInstalled(MyApplication.instance, MAP_PACKAGE);
    }

    /** A driving route for the map app, in the form Intent.parseUri reads. */
    public static String buildNavigationUri(String originLat, String originLon, String originName,
                                            String destLat, String destLon, String destName,
                                            String city, String appName) {
        // The intent suffix names the bdapp scheme and the package, so the parsed intent goes only
        // to the map app.
        return "intent://map/direction?" + routeQuery(originLat, originLon, originName, destLat, destLon,
                destName, city, appName)
                + "#Intent;scheme=bdapp;package=" + MAP_PACKAGE + ";end";
    }

    /** The same driving route as a web page. */
    public static String buildMapWebUri(String originLat, String originLon, String originName,
                                        String destLat, String destLon, String destName,
                                        String city, String appName) {
        return "http://api.map.baidu.com/direction?" + routeQuery(originLat, originLon, originName, destLat,
                destLon, destName, city, appName) + "&output=html";
    }

    private static String routeQuery(String originLat, String originLon, String originName,
                                     String destLat, String destLon, String destName,
                                     String city, String appName) {
        // Coordinates go in as given, while names, city and appName are percent-encoded because
        // they may hold spaces or non-ASCII text; e.g. origin 31.2, 121.5 named Home gives
        // origin=latlng:31.2,121.5|name:Home.
        return "origin=latlng:" + originLat + "," + originLon + "|name:" + Uri.encode(originName)
                + "&destination=latlng:" + destLat + "," + destLon + "|name:" + Uri.encode(destName)
                + "&mode=driving&region=" + Uri.encode(city) + "&src=" + Uri.encode(appName);
    }
}
