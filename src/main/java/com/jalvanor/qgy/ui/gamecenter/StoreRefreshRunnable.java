/*
 * Performs a store-page refresh: it reruns the fragment's initData for guess-you-like, then
 * queries stores for the selected city into storeListListener.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.StoreApi;
import com.jalvanor.qgy.utils.AppPreferences;

class StoreRefreshRunnable implements Runnable {
    final StorePtrHandler owner;

    StoreRefreshRunnable(StorePtrHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.initData();
        StoreApi.queryStores(AppPreferences.getInstance().getSelectedCity(MyApplication.instance), owner.owner.storeListListener);
    }
}
