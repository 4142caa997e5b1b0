package com.jalvanor.qgy.ui.integral;

class FiltrateLoadMoreTask implements Runnable {
    final IntegralFiltrateActivity activity;

    FiltrateLoadMoreTask(IntegralFiltrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With itemId "1000" no request is made; the footer and pull-to-refresh are closed
        // directly instead.
        if (!activity.itemId.equals("1000")) {
            activity.loadGoods("2");
        } else {
            activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            activity.mPtrFrameLayout.refreshComplete();
        }
    }
}
