/*
 * Pull-to-refresh action: resets the fragment's page counter to 1 and requests the first goods
 * page again.
 */
package com.jalvanor.qgy.ui.gamecenter;

class IntegralStoreRefresher implements Runnable {
    final IntegralStoreFragment fragment;


    IntegralStoreRefresher(IntegralStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNum = 1;
        fragment.loadGoodsList("1");
    }

}
