package com.jalvanor.qgy.ui.goods;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

/**
 * Passed as the offline-login dialog's listener. onChanged closes the refund form.
 */
class ReasonFinishCallback implements PreviewListener {
	
	final ApplyRefundsActivity activity;
	
	ReasonFinishCallback(ApplyRefundsActivity activity){
		this.activity=activity;		
	}
	

	@Override
	public void onChanged() {
		activity.finish();
	}

}
