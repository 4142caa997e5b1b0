package com.jalvanor.qgy.ui.integral;

class SearchResultRefreshTask implements Runnable {
    final IntegralSearchResultActivity activity;

    SearchResultRefreshTask(IntegralSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pull-to-refresh resets paging to page 1 before the mode "1" reload.
        activity.pageNum = 1;
        activity.loadGoods("1");
    }
}
