/*
 * When run, reloads the store detail screen by calling the owning activity's initData.
 */
package com.jalvanor.qgy.ui.store;

class RefreshRunnable implements Runnable {
    final StoreDetailRefreshHandler outer;

    RefreshRunnable(StoreDetailRefreshHandler outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.initData();
    }

}
