/*
 * Runs after the load-more delay. If the current couponEntity still holds coupons it calls
 * refreshCoupons; otherwise it ends the load with loadMoreFinish(false, true).
 */
package com.jalvanor.qgy.ui.my;

class LoadMoreRunnable implements Runnable {

    final RedPackageLoadMoreListener listener;

    LoadMoreRunnable(RedPackageLoadMoreListener redPackageLoadMoreListener) {

        this.listener=redPackageLoadMoreListener;
    }

    @Override
    public void run() {
        if(listener.activity.couponEntity.getData().getCouponList().size()!=0){
            listener.activity.refreshCoupons();
        } else {
            listener.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
