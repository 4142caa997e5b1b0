/*
 * Asks for more exchange codes with request code 546, passing the uuid of the last entry in the
 * activity's exchangeCodes.
 */
package com.jalvanor.qgy.ui.my;

class ExchangeCodeLoadMoreTask implements Runnable {
    final ExchangeCodeLoadMoreListener outer;

    ExchangeCodeLoadMoreTask(ExchangeCodeLoadMoreListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.activity.exchangeCodes.size() != 0) {
            this.outer.activity.loadExchangeCodes(546, this.outer.activity.exchangeCodes.get(this.outer.activity.exchangeCodes.size() - 1).getUuid());
        } else {
            // An empty list has no last uuid to pass, so the load-more state is ended instead.
            this.outer.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
