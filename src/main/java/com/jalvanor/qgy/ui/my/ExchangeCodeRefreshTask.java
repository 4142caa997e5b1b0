/*
 * Runs on the frame after the refresh delay and reloads the activity's exchange codes.
 */
package com.jalvanor.qgy.ui.my;

class ExchangeCodeRefreshTask implements Runnable {
    final ExchangeCodeRefreshListener outer;

    ExchangeCodeRefreshTask(ExchangeCodeRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.reloadExchangeCodes();
    }
}
