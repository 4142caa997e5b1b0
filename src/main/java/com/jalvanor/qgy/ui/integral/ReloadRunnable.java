/*
 * Loads the next page of goods when run, by calling loadGoodsList in append mode "2".
 */
package com.jalvanor.qgy.ui.integral;

class ReloadRunnable implements Runnable {
    private final IntegralStoreActivity activity;

    ReloadRunnable(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.loadGoodsList("2");
    }
}
