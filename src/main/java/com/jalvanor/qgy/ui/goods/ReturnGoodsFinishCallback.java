package com.jalvanor.qgy.ui.goods;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Offline-login listener. onChanged closes the return list screen.
 */
class ReturnGoodsFinishCallback implements PreviewListener {

	final ReturnGoodsQueryActivity activity;
	
	ReturnGoodsFinishCallback(ReturnGoodsQueryActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onChanged() {
		activity.finish();
	}

}
