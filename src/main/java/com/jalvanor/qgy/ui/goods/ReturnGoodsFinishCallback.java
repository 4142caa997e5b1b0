package com.jalvanor.qgy.ui.goods;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Offline-login listener. onCameraStop closes the return list screen.
 */
class ReturnGoodsFinishCallback implements PreviewListener {

	final ReturnGoodsQueryActivity activity;
	
	ReturnGoodsFinishCallback(ReturnGoodsQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCameraStop() {
		activity.finish();
	}

}
