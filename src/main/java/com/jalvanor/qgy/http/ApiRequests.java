/*
 * Wraps each server endpoint in a static method. The method fills an ExchangeParams with that
 * endpoint's fields and posts it to AppConfig.INTERFACE_URL plus an endpoint path, or to
 * AppConfig.SDK_PAY_URL for checkSdk. There are two send paths: postWithCommonParams adds version,
 * device, token, channel, city and timestamp before signing, while postSigned signs only the
 * fields put here. Methods that use postSigned therefore put token or deviceType themselves
 * whenever they send them. The given ApiCallback parses the reply and owns any loading dialog.
 */
package com.jalvanor.qgy.http;

import com.jalvanor.qgy.account.PackageHelper;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.utils.AppPreferences;

/**
 * 一个网络操作类（封装了一些常用的操作）
 *
 */
public class ApiRequests {
	/**
	 * 核销票据<功能描述>
	 *
	 * @param voucherId
	 * @param cb
	 */
	public static void authVoucher(String voucherId, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "merchant_auth_voucher";
		params.put("voucherId", voucherId);
		// token and the other shared fields come from postWithCommonParams, so only voucherId is
		// put here.
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 查询订单的核销详情<功能描述>
	 *
	 * @param voucherId
	 * @param cb
	 */
	public static void checkCloseVoucher(String voucherId, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "merchant_check_close";
		params.put("voucherId", voucherId);
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 获取订单的票据（商家）<功能描述>
	 *
	 * @param orderId
	 * @param cb
	 */
	public static void getOrderVouchers(String orderId, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "merchant_order_vouchers";
		params.put("orderId", orderId);
		// type is fixed at "1"; getAllOrderVouchers further down uses a different endpoint and
		// sends no type.
		params.put("type", "1");
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 获取智能售卖机订单详情信息<功能描述>
	 *
	 * @param orderId
	 * @param cb
	 */
	public static void getVendingOrderDetail(String orderId, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "vending_order_detail";
		params.put("orderId", orderId);
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 提交售货机微信支付参数<功能描述>
	 *
	 * @param orderId
	 * @param cb
	 */
	public static void payVendingOrder(String orderId, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "vending_pay_order";
		params.put("orderId", orderId);
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 扫码消费<功能描述>
	 *
	 * @param qrCode
	 * @param amount
	 * @param cb
	 */
	public static void consumeCoinsByQr(String qrCode, String amount, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "eyuanQrConsumeCoins";
		params.put("qrStr", qrCode);
		// amount goes out unchanged as the string consumeCoins; nothing on this side parses it or
		// checks its range.
		params.put("consumeCoins", amount);
		ApiClient.postWithCommonParams(url, params, cb);
	}

	/**
	 * 获取签到详情<功能描述>
	 *
	 * @param cb
	 */
	public static void getSignDetails(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "sign_show_details";
		ExchangeParams params = new ExchangeParams();
		// postSigned adds nothing, so deviceType and token are put by hand; version, deviceId and
		// timestamp are not sent.
		params.put("deviceType", "2");
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 获取banner图<功能描述>
	 *
	 * @param cb
	 */
	public static void getSignBanner(ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		// Only token is sent here, without deviceType.
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(AppConfig.INTERFACE_URL + "sign_show_banner", params, cb);
	}

	/**
	 * 进行签到<功能描述>
	 *
	 * @param cb
	 */
	public static void signIn(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "sign_sign_in";
		ExchangeParams params = new ExchangeParams();
		params.put("deviceType", "2");
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 签到商营广告<功能描述>
	 *
	 * @param cb
	 */
	public static void getSignPushGoods(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "sign_push_goods";
		ExchangeParams params = new ExchangeParams();
		// With no fields the signed text is just SIGN_KEY twice, and sign is the only parameter
		// sent.
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 获取购物车信息<功能描述>
	 *
	 * @param cb
	 */
	public static void getGoodsCart(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "query_goods_cart";
		ExchangeParams params = new ExchangeParams();
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 添加购物车<功能描述>
	 *
	 * @param goodsId
	 * @param exNum
	 * @param standard
	 * @param cb
	 */
	public static void addGoodsCart(String goodsId, String exNum, String standard, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "add_goods_cart";
		ExchangeParams params = new ExchangeParams();
		params.put("goodsId", goodsId);
		params.put("exNum", exNum);
		// An empty standard is left out of the sign input, because signParams skips empty values.
		params.put("standard", standard);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 删除购物车<功能描述>
	 *
	 * @param uuids
	 * @param cb
	 */
	public static void deleteGoodsCart(String uuids, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "delete_goods_cart";
		ExchangeParams params = new ExchangeParams();
		// uuids is one string passed through as given; joining several ids is up to the caller.
		params.put("uuids", uuids);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 提交订单<功能描述>
	 *
	 * @param uuids
	 * @param addressId
	 * @param userRemark
	 * @param cb
	 */
	public static void exchangeGoodsCart(String uuids, String addressId, String userRemark, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "exchange_goods_cart";
		ExchangeParams params = new ExchangeParams();
		params.put("uuids", uuids);
		params.put("addressId", addressId);
		// userRemark may be empty; it is then not part of the signature.
		params.put("userRemark", userRemark);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 提交礼券兑换<功能描述>
	 *
	 * @param goodsId
	 * @param standard
	 * @param cb
	 */
	public static void lotteryIntegralGoods(String goodsId, String standard, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "integral_lottery_goods";
		ExchangeParams params = new ExchangeParams();
		params.put("goodsId", goodsId);
		// Same fields as addGoodsCart but without exNum.
		params.put("standard", standard);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 积分兑换提交地址<功能描述>
	 *
	 * @param exchangeId
	 * @param addressId
	 * @param cb
	 */
	public static void updateIntegralAddress(String exchangeId, String addressId, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "integral_update_address";
		ExchangeParams params = new ExchangeParams();
		params.put("exchangeId", exchangeId);
		params.put("addressId", addressId);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 查询快递<功能描述>
	 *
	 * @param packagesId
	 * @param uniqueQRCode
	 * @param cb
	 */
	public static void queryPackages(String packagesId, String uniqueQRCode, ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "query_packages_1";
		ExchangeParams params = new ExchangeParams();
		// Both identifiers are put; an empty one drops out of the signature, but the request is
		// still posted.
		params.put("packagesId", packagesId);
		params.put("uniqueQRCode", uniqueQRCode);
		params.put("deviceType", "2");
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * SDk检测<功能描述>
	 *
	 * @param appId
	 * @param sdkType
	 * @param cb
	 */
	public static void checkSdk(String appId, String sdkType, ApiCallback cb) {
		// Under the game SDK base of the same server (the placeholder host pointed nowhere); no
		// token is sent.
		String url = AppConfig.SDK_PAY_URL + "check_sdk";
		ExchangeParams params = new ExchangeParams();
		params.put("appId", appId);
		params.put("sdkType", sdkType);
		// The request carries only appId, sdkType and the sign computed from them.
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 退出登录,刷新token<功能描述>
	 */
	public static void logout(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "logout";
		ExchangeParams params = new ExchangeParams();
		// The current token is sent as stored; nothing here clears or replaces it locally.
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	public static void getAllOrderVouchers(String orderId, ApiCallback cb) {
		// Unlike getOrderVouchers, this goes through postSigned with a hand-put token and no type
		// field.
		String url = AppConfig.INTERFACE_URL + "merchant_order_all_vouchers";
		ExchangeParams params = new ExchangeParams();
		params.put("orderId", orderId);
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * <积分兑换> <功能详细描述>
	 *
	 */
	public static void convertCustomIntegral(String integral, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "custom_convert_integral";
		// The integral argument is sent under the key amount, and no token is put.
		params.put("amount", integral);
		ApiClient.postSigned(url, params, cb);
	}

	/**
	 * 自定义事物兑换<功能描述>
	 *
	 */
	public static void exchangeCustomGoods(String customGoodsUrl, String customGoodsName, String amount, String integral, String addressId,
			String userRemark, ApiCallback cb) {
		ExchangeParams params = new ExchangeParams();
		String url = AppConfig.INTERFACE_URL + "custom_exchange_goods";
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		params.put("customGoodsUrl", customGoodsUrl);
		params.put("customGoodsName", customGoodsName);
		params.put("amount", amount);
		params.put("integral", integral);
		params.put("addressId", addressId);
		params.put("userRemark", userRemark);
		// exNum is fixed at "1"; amount and integral are both sent as the given strings.
		params.put("exNum", "1");
		ApiClient.postSigned(url, params, cb);
	}

    /**
     * 首页显示数据
     * @param cb
     */
    public static void getInitialData(String cityName,ApiCallback cb){
        String url = AppConfig.INTERFACE_URL + "initial_data_new";
        ExchangeParams params = new ExchangeParams();
        params.put("cityName", cityName);
        params.put("deviceType", "2");
        // version is computed the same way as in postWithCommonParams, but no token is sent.
        params.put("version", PackageHelper.getVersionCode(MyApplication.instance)+"");
        ApiClient.postSigned(url, params, cb);
    }


    /**
	 * 获取我的优惠券列表<功能描述>
	 *
	 * @param pageNum
	 * @param couponType
	 * @param cb
	 */
	public static void getMyCoupons(String pageNum,String couponType,String couponStatus ,ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "my_coupon_new";
		ExchangeParams params = new ExchangeParams();
		params.put("pageNum", pageNum);
		params.put("couponType",couponType);
        // All three filters are strings; an empty one is sent but kept out of the signature, and
        // postWithCommonParams adds the common fields.
        params.put("couponStatus", couponStatus);
		ApiClient.postWithCommonParams(url, params, cb);
	}
	/**
	 * 分享页分享情况上报<功能描述>
	 * @param id 
	 * @param status
	 * @param cb
	 */
	public static void updateShareLink(String id,String status,ApiCallback cb){
		String url = AppConfig.INTERFACE_URL + "shareapp_updatelink";
		ExchangeParams params = new ExchangeParams();
		// postWithCommonParams overwrites this token with the same stored value, so this put
		// doesn't change what is sent.
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		// The id argument is sent under the key uniqueId.
		params.put("uniqueId", id);
		params.put("status", status);
		ApiClient.postWithCommonParams(url, params, cb);
		
	}

	public static void getHomePopupCoupon(ApiCallback cb) {
		String url = AppConfig.INTERFACE_URL + "homeindex_popup_coupon";
		ExchangeParams params = new ExchangeParams();
		// As above, postWithCommonParams puts token again from the same source.
		params.put("token", AppPreferences.getInstance().getToken(MyApplication.instance));
		ApiClient.postWithCommonParams(url, params, cb);
	}

}
