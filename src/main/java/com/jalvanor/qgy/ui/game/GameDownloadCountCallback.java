/*
 * Volley listener that refreshes only the download count: on code "1" it replaces activity.game
 * with the returned game and writes getDownloadNum into downloadNumText, and on "-1" it shows the
 * server message.
 */
package com.jalvanor.qgy.ui.game;

import com.jalvanor.qgy.entity.GameDetailEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class GameDownloadCountCallback implements BaseRequest.ResponseListener {
	private final GameDetailActivity activity;

	GameDownloadCountCallback(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		updateDownloadNum((GameDetailEntity) response);
	}

	/**
	 * Errors are ignored, so the count keeps its previous value.
	 */
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

	/**
	 * show the refreshed game download number.
	 */
	public void updateDownloadNum(GameDetailEntity gameDetail) {
		// activity.game is replaced here without calling bindGameData, so only downloadNumText
		// shows the new game, and no loading dialog is closed.
		try {
			if ("1".equals(gameDetail.getCode())) {
				activity.game = gameDetail.getData().getGame();
				activity.downloadNumText.setText(String.valueOf(activity.game
						.getDownloadNum()));
			} else if ("-1".equals(gameDetail.getCode())) {
				AppCommonUtils.showToast(gameDetail.getMessage());
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
