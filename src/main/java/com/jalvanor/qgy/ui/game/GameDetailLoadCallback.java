/*
 * Volley listener for the game-detail request: onResponse casts the response to GameDetailEntity
 * and passes it to handleDetail, which stores the game on the activity and calls bindGameData when
 * the code is "1".
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.GameDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;

class GameDetailLoadCallback implements BaseRequest.ResponseListener {
	private final GameDetailActivity activity;

	GameDetailLoadCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		GameDetailEntity gameResult = (GameDetailEntity) response;
		handleDetail(gameResult);
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		// A failed request only closes the loading dialog and leaves the screen as it was.
		DialogUtils.dismissDialog(activity.mLoadingDialog);
	}

	/**
	 * handle fetched game detail.
	 */
	public void handleDetail(GameDetailEntity gameDetail) {
		// The finally block closes mLoadingDialog on every outcome: code "1", code "-1" with its
		// message toast, any other code, and any exception, which is printed and swallowed.
		try {
			if ("1".equals(gameDetail.getCode())) {
				activity.game = gameDetail.getData().getGame();
				activity.bindGameData();
			} else if ("-1".equals(gameDetail.getCode())) {
				AppCommonUtils.showToast(gameDetail.getMessage());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			DialogUtils.dismissDialog(activity.mLoadingDialog);
		}
	}
}
