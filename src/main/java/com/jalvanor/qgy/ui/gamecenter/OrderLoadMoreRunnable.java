/*
 * Requests the next order page only when the last received page had items, because its last ID is
 * needed. Otherwise it only finishes the footer.
 */
package com.jalvanor.qgy.ui.gamecenter;

class OrderLoadMoreRunnable implements Runnable {
    final OrderLoadMoreHandler handler;

    OrderLoadMoreRunnable(OrderLoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.fragment.orders.size() != 0) {
            handler.fragment.loadNextPage();
        } else {
            handler.fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
