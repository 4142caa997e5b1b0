/*
 * Static calls for refunds and returned goods: each builds a fresh ApiParams from its arguments
 * and queues a POST (method 1) to INTERFACE_URL plus a fixed path through
 * NetworkRequests.addRequest, with results delivered to the supplied listener.
 */
package com.jalvanor.qgy.service.api;

import static com.jalvanor.qgy.config.ApiConfig.INTERFACE_URL;

import com.jalvanor.qgy.entity.DataEntity;
import com.jalvanor.qgy.entity.RefundResultEntity;
import com.jalvanor.qgy.entity.ReturnGoodsEntity;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * 退款退货相关接口
 * 
 */
public class RefundApi {

	
	
	/**
	 * 申请退款
	 * 
	 * @param orderDetailsId
	 *            订单详情id
	 * @param reason
	 *            退款理由
	 * @param responseListener
	 */
	public static void applyRefund(String orderDetailsId, String reason,
			BaseRequest.ResponseListener<DataEntity> responseListener) {

		ApiParams params = new ApiParams();
		params.put("orderDetailsId", orderDetailsId);
		
		// The reason is sent as given; no length or emptiness check happens here.
		params.put("reason", reason);

		NetworkRequests.addRequest(new ApplyRefundRequest(1,
				INTERFACE_URL + "application_refund", DataEntity.class,
				responseListener, params));
	}
	
	/**
	 * 查询单个帐号的退货订单
	 * 
	 * @param uuid
	 *            用户的uuid
	 * @param responseListener
	 */
	public static void queryBackOrder(String uuid,
			BaseRequest.ResponseListener<ReturnGoodsEntity> responseListener) {
		// Only the account uuid is sent; the listing comes back as ReturnGoodsEntity.
		ApiParams params = new ApiParams();
		params.put("uuid", uuid);

		NetworkRequests
				.addRequest(new QueryBackOrderRequest(1,
						INTERFACE_URL + "query_back_order",
						ReturnGoodsEntity.class, responseListener, params));
	}
	
	/**
	 * 查询某个退货的详情
	 * 
	 * @param orderDetailsId
	 *            订单详情id
	 * @param responseListener
	 */
	public static void queryBackOrderDetails(String orderDetailsId,
			BaseRequest.ResponseListener<RefundResultEntity> responseListener) {
		ApiParams params = new ApiParams();
		params.put("orderDetailsId", orderDetailsId);

		// Uses the same orderDetailsId key as applyRefund, with RefundResultEntity as the result
		// type.
		NetworkRequests.addRequest(new QueryBackOrderDetailsRequest(
				1, INTERFACE_URL + "query_back_order_details",
				RefundResultEntity.class, responseListener, params));
	}
	
}
