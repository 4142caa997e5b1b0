/*
 * Re-requests the first order page for the stored order type, and that request's listener
 * completes the pull header.
 */
package com.jalvanor.qgy.ui.gamecenter;

class OrderRefreshRunnable implements Runnable {
    final OrderPtrHandler handler;

    OrderRefreshRunnable(OrderPtrHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.loadFirstPage();
    }
}
