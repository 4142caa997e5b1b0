/*
 * Static entry points for order and payment calls. Each method fills a new ApiParams with its
 * arguments, wraps it in a request class tied to one result entity, and hands it to
 * NetworkRequests.addRequest, so the outcome arrives later through the listener rather than as a
 * return value. Every request uses method 1, Volley's POST, against INTERFACE_URL plus a fixed
 * path, and the request classes sign the params only when Volley reads them.
 */
package com.jalvanor.qgy.service.api;

import static com.jalvanor.qgy.config.ApiConfig.INTERFACE_URL;

import android.text.TextUtils;

import com.jalvanor.qgy.entity.AliPayEntity;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.entity.CoinIntoCardEntity;
import com.jalvanor.qgy.entity.OrderCommitEntity;
import com.jalvanor.qgy.entity.OrderListEntity;
import com.jalvanor.qgy.entity.OrderListQueryEntity;
import com.jalvanor.qgy.entity.WxPayEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * 订单和支付相关的接口
 * 
 */
public class OrderApi {
	
	
	/**
	 * 提交订单
	 * 
	 * @param packagesList       礼品列表
	 * @param uniqueQRCode       二维码唯一字符串
	 * @param couponId           优惠券ID，可选
	 * @param responseListener 
	 */
	public static void commitOrder(String packagesList, String uniqueQRCode,
			String couponId, BaseRequest.ResponseListener<OrderCommitEntity> responseListener) {
		ApiParams params = new ApiParams();
		params.put("packagesList", packagesList);
		params.put("uniqueQRCode", uniqueQRCode);
		// TextUtils.isEmpty is true for both null and "", so an absent or blank coupon id omits
		// the key entirely instead of sending an empty value.
		if (!TextUtils.isEmpty(couponId)) {
			params.put("couponId", couponId);
		}

		// CommitOrderRequest is used as a raw type here, so the result type comes only from
		// OrderCommitEntity.class and the compiler does not check the listener's generic type
		// against it.
		NetworkRequests
				.addRequest(new CommitOrderRequest(1,
						INTERFACE_URL + "commit_order_new",
						OrderCommitEntity.class, responseListener, params));
	}
	
	
	/**
	 * 查询订单列表
	 * 
	 * @param requestType       请求类型
	 * @param uuid              用户的uuid
	 * @param responseListener
	 */
	public static void queryOrderList(String requestType, String uuid,  BaseRequest.ResponseListener<OrderListQueryEntity> responseListener) {
		
		
		// Both keys are put unconditionally, with no emptiness check as couponId has.
		ApiParams params = new ApiParams();
		params.put("requestType", requestType);
		params.put("uuid", uuid);
		NetworkRequests
				.addRequest(new QueryOrderListRequest(1,
						INTERFACE_URL + "query_order",
						OrderListQueryEntity.class, responseListener, params));
		
		
	}
	
	/**
	 * 查看单个订单详情
	 * 
	 * @param orderId 订单号
	 * @param responseListener
	 */
	public static void queryOrder(String orderId,  BaseRequest.ResponseListener<OrderListEntity> responseListener) {
		
		
		ApiParams params = new ApiParams();
		params.put("orderId", orderId);
		NetworkRequests
				.addRequest(new QueryOrderRequest(1,
						INTERFACE_URL + "query_order_one",
						OrderListEntity.class, responseListener, params));
		
		
	}
	
	
	/**
	 * 取消订单
	 * @param orderId
	 * @param responseListener
	 */
	public static void cancelOrder(String orderId,  BaseRequest.ResponseListener<BaseEntity> responseListener) {
		
		
		// Only orderId is sent, and the result type is the plain BaseEntity.
		ApiParams params = new ApiParams();
		params.put("orderId", orderId);
		NetworkRequests
				.addRequest(new CancelOrderRequest(1,
						INTERFACE_URL + "cancel_order",
						BaseEntity.class, responseListener, params));
		
		
	}
	
	
	/**
	 * 微信付款接口
	 * @param orderId
	 * @param payType
	 * @param responseListener
	 */
	public static void wxPayUnifiedOrder(String orderId,String payType,  BaseRequest.ResponseListener<WxPayEntity> responseListener) {
		
		
		ApiParams params = new ApiParams();
		params.put("orderId", orderId);
		params.put("payType", payType);
		NetworkRequests
				.addRequest(new WxPayOrderRequest(1,
						INTERFACE_URL + "wxpay_unifiedorder",
						WxPayEntity.class, responseListener, params));
		
		
	}
	
	
	/**
	 * 支付宝订单Url
	 * @param orderId
	 * @param responseListener
	 */
	
	public static void getAliPayUrl(String orderId,  BaseRequest.ResponseListener<AliPayEntity> responseListener) {
		
		
		ApiParams params = new ApiParams();
		params.put("orderId", orderId);
		NetworkRequests
				.addRequest(new AliPayUrlRequest(1,
						INTERFACE_URL + "get_alipay_url",
						AliPayEntity.class, responseListener, params));
		
		
	}
	
	/**
	 * 兑换储值卡
	 * @param orderNo  订单号
	 * @param responseListener
	 */
	public static void coinStoreCard(String orderNo,  BaseRequest.ResponseListener<CoinIntoCardEntity> responseListener) {
		
		
		ApiParams params = new ApiParams();
		params.put("orderNo", orderNo);
		// The key here is orderNo, not orderId as in the other order calls.
		NetworkRequests
				.addRequest(new CoinStoreCardRequest(1,
						INTERFACE_URL + "coin_store_card",
						CoinIntoCardEntity.class, responseListener, params));
		
		
	}
	
}
