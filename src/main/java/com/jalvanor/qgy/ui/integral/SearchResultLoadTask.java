package com.jalvanor.qgy.ui.integral;

class SearchResultLoadTask implements Runnable {
    final IntegralSearchResultActivity activity;

    SearchResultLoadTask(IntegralSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Load-more leaves pageNum as is. The callback advances it only after a non-empty page.
        activity.loadGoods("2");
    }
}
