package com.jalvanor.qgy.config;

import com.jalvanor.qgy.entity.MyMessage;

import org.garrobex.core.f_2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the whole process, kept in memory only: screen metrics, the hot city list, the
 * client properties the start screen fetches, and values handed from one screen to the next.
 */
public class AppState {

    /** Prices are shown with two decimals, e.g. 12.5 as "12.50". */
    public static DecimalFormat priceFormat = new DecimalFormat("0.00");

    /** Screen height in px, written by AppCommonUtils.getInstance. */
    public static int screenHeight;
    /** Screen width in px, written by AppCommonUtils.getInstance. */
    public static int screenWidth;
    /** densityDpi / 160. */
    public static float densityScale;

    /** Hot city names from hot_city, in the server's order. */
    public static List<String> cityList = new ArrayList<String>();

    /** Push messages of the logged-in user, loaded from the local database. */
    public static List<MyMessage> messageList;

    /** Game download tasks known to the download manager. */
    public static List<f_2> downloadTasks = new ArrayList<f_2>();

    /** Client properties from get_client_properties (SysParamListener). */
    public static String goodsCenterUrl;
    /** game_center_url: the game centre page. */
    public static String gameCenterUrl;
    /** goods_flag_android: "1" shows the points goods list on the home tab, "0" hides it. */
    public static String goodsFlag = "";
    /** game_flag_android: "1" shows the game SDK entry on the "me" tab, "0" hides it. */
    public static String gameFlag = "";
    /** real_name_flag: "1" makes registration ask for an ID card number. */
    public static String realNameFlag = "";
    /** user_card_flag: "1" shows the member card entry on the "me" tab, "0" hides it. */
    public static String userCardFlag = "";
    public static String clientPopupCoupon;

    /** Game order being paid through the game SDK page. */
    public static String gameOrderId;
    /** Order id shared to earn a coupon (share_coupon). */
    public static String shareCouponOrderId;
    /** Where a WeChat login was started from: "0" the login screen, "1" the personal info screen. */
    public static String wxLoginFrom;

    /** Analytics values sent with the "qgy_pack_count" event after a payment. */
    public static Map<String, String> extraParams = new HashMap<String, String>();
    public static int selectedIndex;
}
