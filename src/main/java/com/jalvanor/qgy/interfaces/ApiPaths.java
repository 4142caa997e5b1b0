/*
 * Collects the string keys of the server actions, grouped by feature. The groups are news and
 * comments, games, stores and activities, shopping cart and orders, payment, login and
 * verification, addresses, cards, follows, status posts, the points store, check-ins, merchant
 * vouchers and vending orders. A few constants repeat another constant's value under a second
 * name, and several keys exist both with and without a _new suffix.
 */
package com.jalvanor.qgy.interfaces;

/**
 * Interface fields are implicitly public static final. String constants like these are inlined
 * into the calling classes at compile time, so changing a value needs every user recompiled.
 */
public interface ApiPaths {
    //新闻评论
    public final static String COMMENT_INFORMATION_LIST = "comment_information_list";
    /**
     * Pairs with COMMENT_MDHD further down, in the same list-and-action pattern as
     * COMMENT_INFORMATION_LIST and COMMENT_INFORMATION.
     */
    public final static String COMMENT_MDHD_LIST = "comment_mdhd_list";
    //查询新闻
    public final static String QUERY_NEWS = "query_news";
    //查询游戏列表
    public final static String QUERY_GAME_LIST = "query_game_list";
    //查询游戏信息
    public final static String QUERY_GAME_ONE = "query_game_one";
    /**
     * Most values here are the constant's name in lower case. The exceptions are noted where they
     * occur.
     */
    public final static String DOWNLOAD_GAME = "download_game";
    public final static String QUERY_GAME_RAIDERS = "query_game_raiders";

    /**
     * A separate key from CHOICE_GOODS_LIST and QUERY_GOODS_CART below. The values only share
     * words.
     */
    public final static String QUERY_GOODS_LIST = "query_goods_list";
    //查询热门活动
    public final static String QUERY_HOT_ACTIVITY = "query_hot_activity";
    //查询商家活动列表
    public final static String QUERY_STORE_ACTIVITY_LIST="query_store_activity_list";
    //查询商家活动信息
    public final static String QUERY_STORE_ACTIVITY="query_store_activity";
    //报名活动
    public final static String SIGN_UP_ACTIVITY = "sign_up_activity";
    /**
     * QUERY_MY_ACTIVITY and QUERY_MY_GAME share the query_my_ prefix.
     */
    public final static String QUERY_MY_ACTIVITY = "query_my_activity";
    public final static String QUERY_MY_GAME = "query_my_game";
    //我的礼券
    public final static String MY_CODE = "my_code";
    //我的礼券
    public final static String MY_COUPON= "my_coupon";
    /**
     * Sits next to MY_COUPON. MY_COUPON_NEW, defined later, is yet another distinct value.
     */
    public final static String SHARE_COUPON= "share_coupon";
    /**
     * Only the _new form of this key is defined. No plain form exists for callers to fall back on.
     */
    public final static String QUERY_PACKAGE_ACTIVITY_LIST_NEW = "query_package_activity_list_new";
    //猜你喜欢
    public final static String GUESS_YOU_LIKE = "guess_you_like";
    public final static String COMMENT_MDHD="comment_mdhd";
    //添加货物至购物车
    public final static String ADD_SHOPPING_CART="add_shopping_cart";
    //删除购物车货物
    public final static String DELETE_SHOPPING_CART="delete_shopping_cart";
    //修改购物车货物
    public final static String EDIT_SHOPPING_CART="edit_shopping_cart";
    //查询购物车
    public final static String QUERY_SHOPPING_CART="query_shopping_cart";
    //添加订单
    public final static String COMMIT_ORDER_NEW = "commit_order_new";
    //添加订单(老版本)
    public final static String COMMIT_ORDER = "commit_order";
    //申请支付
    public final static String PAY_COMMIT_NEW = "pay_commit_new";
    //申请支付(老版本)
    public final static String PAY_COMMIT = "pay_commit";
    //查询订单
    public final static String QUERY_ORDER_SPACED = " query_order";
    //个人中心
    public final static String PERSONAL_CENTER = "personal_center";
    /**
     * One of the few single-word values, with no query_ or verb prefix.
     */
    public final static String MEMBER = "member";
    //手机发送验证码
    public final static String PHONE_VERIFICATION = "phone_verification";
//    手机第三方账号
    public final static String THIRD_ACCOUNT_VERIFICATION = "third_account_verification";
    /**
     * A separate value from THIRD_ACCOUNT_VERIFICATION just above. The two are not
     * interchangeable.
     */
    public final static String BIND_THIRD_ACCOUNT = "bind_third_account";
    //登录
    public final static String LOGIN = "login";
    //验证码登录
    public final static String MOBILE_CODE_LOGIN = "mobile_code_login";
    //注册
    public final static String REGISTER= "register";
    //手机验证码
    public final static String PHONE_VERIFICATION_ALT = "phone_verification";
    //验证码查询
    public final static String VERIFICATION_CODE_NEW = "verification_code_new";
    //验证码查询(老版本)
    public final static String VERIFICATION_CODE = "verification_code";
    //重置密码
    public final static String RESET_PASSWORD = "reset_password";
    //查询热门城市
    public final static String HOT_CITY = "hot_city";
    //初始化数据
    public final static String INITIAL_DATA = "initial_data";
    //初始化数据(新)
    public final static String INITIAL_DATA_NEW = "initial_data_new";
    //查询商家
    public final static String QUERY_STORE = "query_store";
    //查询商家一个
    public final static String QUERY_STORE_ONE = "query_store_one";
    //查寻新闻列表
    public final static String QUERY_NEWS_LIST = "query_news_list";
    //评论新闻
    public final static String COMMENT_INFORMATION = "comment_information";
    //状态列表
    public final static String STATUS_NOTICE_LIST = "status_notice_list";
    //验证码验证
    public final static String VERIFICATION = "verification";
    //查询收货地址
    public final static String QUERY_ADDRESS_LIST = "query_address_list";
    //设为默认地址
    public final static String DEFALUT_ADDRESS = "defalut_address";
    //添加地址
    public final static String ADD_ADDRESS = "add_address";
    //更新地址
    public final static String EDIT_ADDRESS = "edit_address";
    //删除地址
    public final static String DELETE_ADDRESS = "delete_address";


    //查询一卡通列表
    public final static String QUERY_CARD_LIST = "query_card_list";
    //查询一卡通或者一个一卡通
    public final static String QUERY_CARD_ONE = "query_card_one";
    //删除一卡通
    public final static String DELETE_CARD = "delete_card";
    //添加一卡通
    public final static String ADD_CARD= "add_card";
    /**
     * COIN_STORE_CARD, EXCHANGE_TICKET and QUERY_TICKET_RECORDS follow the card keys and keep the
     * same snake_case form.
     */
    public final static String COIN_STORE_CARD= "coin_store_card";
    public final static String EXCHANGE_TICKET="exchange_ticket";
    public final static String QUERY_TICKET_RECORDS = "query_ticket_records";
    //直播
    public final static String QUERY_LIVE_LIST = "query_live_list";

    /**
     * USER_HOME_INDEX and INTEGRAL_HOME_INDEX both end in _home_index but are separate values.
     */
    public final static String USER_HOME_INDEX = "user_home_index";


    //关注
    public final static String FOLLOW_USER = "follow_user";

    /**
     * Pairs with FOLLOW_USER above: one key for the action, one for the list.
     */
    public final static String QUERY_FOLLOW_LIST = "query_follow_list";

    /**
     * The value matches the constant name in lower case.
     */
    public final static String PUSH_JPUSH = "push_jpush";

    public final static String EASEMOD_UPDATE_PASSWORD = "easemod_update_password";

    //积分商城
    //===========================================================================
    //积分商城首页数据
    public final static String INTEGRAL_HOME_INDEX = "integral_home_index";

    //精选配置列表
    public final static String CHOICE_CONF_LIST = "choice_conf_list";

    //热门关键词(搜索用)
    public final static String KEYWORD_LIST = "keyword_list";

    //精选商品列表
    public final static String CHOICE_GOODS_LIST = "choice_goods_list";

    //积分商品详情
    public final static String INTEGRAL_GOODS_DETAIL = "integral_goods_detail";

    //兑换商品(积分商城)
    public final static String INTEGRAL_EXCHANGE_GOODS = "integral_exchange_goods";

    //查询订单集合
    public final static String QUERY_ORDER = "query_order";

    //查询订单详情
    public final static String QUERY_ORDER_ONE = "query_order_one";

    //查询套餐
    public final static String QUERY_PACKAGES_1 = "query_packages_1";

    //取消订单
    public final static String CANCEL_ORDER = "cancel_order";

    //申请支付宝支付
    public final static String GET_ALIPAY_URL = "get_alipay_url";

    //申请微信支付
    public final static String WXPAY_UNIFIEDORDER = "wxpay_unifiedorder";

    //申请退款
    public final static String APPLICATION_REFUND = "application_refund";

    //退款订单集合
    public final static String QUERY_BACK_ORDER = "query_back_order";

    //退款订单详情
    public final static String QUERY_BACK_ORDER_DETAILS = "query_back_order_details";

    /**
     * CHECK_VERSION, SUBMIT_FEEDBACK and GET_CLIENT_PROPERTIES carry no comments of their own.
     * Each value is its name lower-cased.
     */
    public final static String CHECK_VERSION = "check_version";

    public final static String SUBMIT_FEEDBACK = "submit_feedback";

    public final static String GET_CLIENT_PROPERTIES = "get_client_properties";
    //快速购买
    public final static String QUICK_BUY = "quick_buy";
    //搜索
    public final static String SEARCH = "search";
    //热门搜索
    public final static String HOT_SEARCH = "hot_search";
    /**
     * Has a _NEW suffix, yet no plain HOT_TOP key is defined.
     */
    public final static String HOT_TOP_NEW = "hot_top_new";
    //快速购买
    public final static String QUICK_BUY_ALT = "quick_buy";

    //*************************************状态********************************

    //查询状态列表
    public final static String QUERY_STATUS_LIST = "query_status_list";
    //查询状态评论列表
    public final static String QUERY_STATUS_COMMENT_LIST = "query_status_comment_list";
    //查询状态一个
    public final static String QUERY_STATUS_ONE= "query_status_one";
    //评论状态
    public final static String COMMENT_STATUS= "comment_status";
    //编辑状态
    public final static String EDIT_STATUS= "edit_status";
    //查询状态类型列表
    public final static String QUERY_STATUS_TYPE_LIST= "query_status_type_list";
    //发布状态
    public final static String RELEASE_STATUS= "release_status";
    //查询其他状态列表
    public final static String OTHER_STATUS_LIST= "other_status_list";
    /**
     * Has a _NEW suffix with no plain TOKEN counterpart in this interface.
     */
    public final static String TOKEN_NEW= "token_new";

    /**
     * CUSTOM_CONVERT_INTEGRAL and CUSTOM_EXCHANGE_GOODS share the custom_ prefix. They are
     * distinct from INTEGRAL_EXCHANGE_GOODS and EXCHANGE_GOODS_CART.
     */
    public final static String CUSTOM_CONVERT_INTEGRAL= "custom_convert_integral";
    public final static String CUSTOM_EXCHANGE_GOODS= "custom_exchange_goods";

    //我的礼券(新版)
    public final static String MY_COUPON_NEW= "my_coupon_new";
    /**
     * In SHAREAPP_UPDATELINK and HOMEINDEX_POPUP_COUPON, some words run together without
     * underscores. The value has to be written exactly like that, not split into snake_case.
     */
    public final static String SHAREAPP_UPDATELINK= "shareapp_updatelink";
    public final static String HOMEINDEX_POPUP_COUPON= "homeindex_popup_coupon";
    //查询积分兑换记录列表
    public final static String INTEGRAL_RECORD_LIST = "integral_record_List";
    //积分兑换记录详情
    public final static String INTEGRAL_RECORD_INFO = "integral_record_info";
    //物流信息查询
    public final static String INTEGRAL_LOGISTICS_INFO = "integral_logistics_info";

    /**
     * USER_CARD_INFO is separate from the card keys QUERY_CARD_ONE and QUERY_CARD_LIST above.
     */
    public final static String USER_CARD_INFO = "user_card_info";

    /**
     * Begins the merchant_ group, which also includes MERCHANT_AUTH_VOUCHER, MERCHANT_CHECK_CLOSE,
     * MERCHANT_ORDER_VOUCHERS and MERCHANT_ORDER_ALL_VOUCHERS at the end.
     */
    public final static String MERCHANT_USER_VOUCHERS = "merchant_user_vouchers";
    //用户凭证码验证接口
    public final static String MERCHANT_AUTH_VOUCHER = "merchant_auth_voucher";
    /**
     * MERCHANT_CHECK_CLOSE sits in the merchant_ group between the voucher keys.
     */
    public final static String MERCHANT_CHECK_CLOSE = "merchant_check_close";
    public final static String MERCHANT_ORDER_VOUCHERS= "merchant_order_vouchers";
    //查询商家自动售货机订单
    public final static String VENDING_ORDER_DETAIL= "vending_order_detail";
    /**
     * Pairs with VENDING_ORDER_DETAIL just above.
     */
    public final static String VENDING_PAY_ORDER= "vending_pay_order";
    /**
     * The only camelCase value among the snake_case keys. It must be kept exactly as written.
     */
    public final static String EYUAN_QR_CONSUME_COINS= "eyuanQrConsumeCoins";
    //打卡列表
    public final static String SIGN_SHOW_DETAILS= "sign_show_details";
    //打卡banner tip
    public final static String SIGN_SHOW_BANNER= "sign_show_banner";
    /**
     * Part of the sign_ check-in keys around it, with SIGN_SHOW_DETAILS, SIGN_SHOW_BANNER and
     * SIGN_PUSH_GOODS.
     */
    public final static String SIGN_SIGN_IN= "sign_sign_in";
    //推商品
    public final static String SIGN_PUSH_GOODS= "sign_push_goods";
    //加入购物车
    public final static String ADD_GOODS_CART= "add_goods_cart";
    //删除购物车
    public final static String DELETE_GOODS_CART= "delete_goods_cart";
    /**
     * Completes the goods_cart set with ADD_GOODS_CART, DELETE_GOODS_CART and EXCHANGE_GOODS_CART.
     * These are distinct values from the shopping_cart keys near the top.
     */
    public final static String QUERY_GOODS_CART= "query_goods_cart";
    //兑换商品
    public final static String EXCHANGE_GOODS_CART= "exchange_goods_cart";
    //积分抽奖
    public final static String INTEGRAL_LOTTERY_GOODS = "integral_lottery_goods";
    //修改兑换商品地址
    public final static String INTEGRAL_UPDATE_ADDRESS = "integral_update_address";
    /**
     * Holds the same string as QUERY_PACKAGES_1, just as PHONE_VERIFICATION_ALT and QUICK_BUY_ALT
     * repeat PHONE_VERIFICATION and QUICK_BUY. Either name yields the same value, but editing one
     * constant does not change its twin.
     */
    public final static String QUERY_PACKAGES_1_ALT = "query_packages_1";
    //退出登录
    public final static String LOGOUT = "logout";

    /**
     * Holds the same string as COMMIT_ORDER_NEW, so both constants resolve to "commit_order_new".
     */
    public final static String COMMIT_ORDER_NEW_ALT = "commit_order_new";

    /**
     * The only value that contains a slash, so it has two segments instead of one name.
     */
    public final static String GAMESDK_CHECK_SDK = "gamesdk/check_sdk";

    /**
     * Separate from MERCHANT_ORDER_VOUCHERS: the values differ by the inner all_.
     */
    public final static String MERCHANT_ORDER_ALL_VOUCHERS = "merchant_order_all_vouchers";

}
