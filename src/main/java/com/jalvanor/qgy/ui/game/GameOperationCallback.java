/*
 * Volley listener for an operation that returns a BaseEntity. On code "1" it requests the game
 * detail for activity.gameId again through GameApi, with activity.checkCallback receiving that
 * second response.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.service.api.GameApi;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameOperationCallback implements BaseRequest.ResponseListener {
	private final GameDetailActivity activity;

	GameOperationCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		BaseEntity result = (BaseEntity) response;
		handleOperationResult(result);
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

	/**
	 * handle game operation callback.
	 */
	public void handleOperationResult(BaseEntity result) {
		// Code "-1" shows the server message. Other codes and request errors do nothing, and
		// exceptions are printed and swallowed.
		try {
			if ("1".equals(result.getCode())) {
				GameApi.getGameDetail(activity.gameId, activity.checkCallback);
			} else if ("-1".equals(result.getCode())) {
				AppCommonUtils.showToast(result.getMessage());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
