/*
 * Values computed once when the class loads. System properties are read at that moment, so
 * changing them later has no effect. The mutable strings such as WX_APP_ID start out empty and are
 * set at run time. Server addresses and directories are chained from SERVER and SD_ROOT_DIR, each
 * passed through withSlash so concatenation never needs its own "/".
 */
package com.jalvanor.qgy.config;

import android.os.Environment;

import com.jalvanor.qgy.R;

/**
 * Addresses, folders and account values the app reads. Every server address is built from one
 * setting, the system property qgy.server (default http://127.0.0.1:8099/, the stand-in's own
 * default), so the app and the backend stand-in agree on where the server is.
 */
public class AppConfig {

    /** Root of the server, always ending in "/". */
    public static final String SERVER = withSlash(System.getProperty("qgy.server", "http://127.0.0.1:8099/"));

    /** Flat endpoint base: INTERFACE_URL + "login" and so on. */
    public static final String INTERFACE_URL = SERVER;
    /** Game SDK payment endpoints: SDK_PAY_URL + "pay_commit_new", + "query_order", + "check_sdk". */
    public static final String SDK_PAY_URL = SERVER + "gamesdk/";
    /** Matched against scanned QR text, e.g. BASE_URL + "qgyhtml/bigScreen/openApp.html". */
    public static final String BASE_URL = SERVER;
    /** Static H5 pages and images (help pages, share images, the points mall page). */
    public static final String staticBaseUrl = SERVER + "static/";
    /** WeChat's OAuth web API (sns/oauth2/access_token, sns/auth, sns/userinfo); setting qgy.wxApi, default the stand-in. */
    public static final String WX_API_URL = withSlash(System.getProperty("qgy.wxApi", SERVER));
    /** Object storage endpoint; an uploaded object's URL is CDN_BASE_URL + object key. */
    public static final String CDN_BASE_URL = SERVER + "cdn/";
    /** Hidden-packages page, opened with ?token=..&app=android&deviceid=.. */
    public static final String URL_HIDE_PACKAGE = staticBaseUrl + "hide_package.html";
    /** Object storage bucket. */
    public static final String OSS_BUCKET = System.getProperty("qgy.ossBucket", "qgy");

    /** Customer-service QQ numbers; one is picked with AppCommonUtils.randomInt(3). */
    public static final String[] ID_LIST = System.getProperty("qgy.serviceQq", ",,").split(",", 3);

    /** Preset head portraits and their highlighted forms, indexed by the stored portrait index. */
    public static final int[] HEAD_PORTRAIT_RES = {R.drawable.default_head_photo};
    /**
     * Parallel to HEAD_PORTRAIT_RES: the same index picks the highlighted form.
     */
    public static final int[] HEAD_PORTRAIT_HIGH_RES = {R.drawable.personal_head};

    /** Set at start from get_client_properties (SysParamListener). */
    public static String WX_APP_ID = "";
    /**
     * Mutable like WX_APP_ID, unlike the constants around them, and replaced once the properties
     * arrive.
     */
    public static String WX_APP_SECRET = "";
    public static String ALIPAY_PID = "";
    public static String ALIPAY_SELLER_ID = "";
    public static String PAY_KEY = "";

    /** Phone number sent with an image upload. */
    public static String cachedPhone = "";

    /** External storage root, ending in "/". */
    public static final String SD_ROOT_DIR = withSlash(Environment.getExternalStorageDirectory().getAbsolutePath());
    /**
     * With storage root R/, these give R/qgy/, R/qgy/download/, R/qgy/download/apk/ and so on.
     */
    public static final String APP_ROOT_DIR = SD_ROOT_DIR + "qgy/";
    public static final String DOWNLOAD_DIR = APP_ROOT_DIR + "download/";
    public static final String APK_DIR = DOWNLOAD_DIR + "apk/";
    public static final String IMAGE_DIR = APP_ROOT_DIR + "images/";
    public static final String CACHE_IMAGE_DIR = APP_ROOT_DIR + "cache/images/";
    public static final String CACHE_VIDEO_DIR = APP_ROOT_DIR + "cache/video/";
    /** Relative to the external storage root (CommonUtils.createSdCardFile). */
    public static final String TMP_DIR = "qgy/tmp";

    public enum FileType {
        FILE_TYPE_IMAGE, FILE_TYPE_AUDIO, FILE_TYPE_VIDEO, FILE_TYPE_TMP, FILE_TYPE_THUMBNAIL
    }

    /**
     * Appends "/" only when it is missing: "x" becomes "x/", and "x/" is unchanged.
     */
    private static String withSlash(String s) {
        return s.endsWith("/") ? s : s + "/";
    }
}
