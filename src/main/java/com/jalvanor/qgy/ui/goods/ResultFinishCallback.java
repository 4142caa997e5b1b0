/*
 * Holds the ApplyReturnGoodsResultActivity whose finishListener field it fills;
 * ReturnResultCallback passes it to the dialog on a 1011 reply.
 */
package com.jalvanor.qgy.ui.goods;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Offline-login listener. onChanged closes the result screen.
 */
class ResultFinishCallback implements PreviewListener {

	final ApplyReturnGoodsResultActivity activity;

	ResultFinishCallback(ApplyReturnGoodsResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		activity.finish();
	}

}
