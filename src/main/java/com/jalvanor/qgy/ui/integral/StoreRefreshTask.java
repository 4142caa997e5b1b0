package com.jalvanor.qgy.ui.integral;

class StoreRefreshTask implements Runnable {
    final IntegralStoreActivity activity;

    StoreRefreshTask(IntegralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pull-to-refresh resets paging to page 1 before the mode "1" reload.
        activity.pageNum = 1;
        activity.loadGoodsList("1");
    }
}
