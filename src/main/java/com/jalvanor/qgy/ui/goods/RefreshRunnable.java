/*
 * Deferred pull-to-refresh step that reloads the first page of the return list.
 */
package com.jalvanor.qgy.ui.goods;

class RefreshRunnable implements Runnable {

	final PtrRefreshHandler handler;
	
	RefreshRunnable(PtrRefreshHandler handler){
		this.handler=handler;
	}
	
	@Override
	public void run() {
		handler.activity.loadFirstPage();
	}
}
