/*
 * Sets the shared request type to 547 so the answer replaces the list, then re-requests the
 * current category's first page.
 */
package com.jalvanor.qgy.ui.gamecenter;

class NewsRefreshRunnable implements Runnable {
    final NewsPtrHandler handler;

    NewsRefreshRunnable(NewsPtrHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.requestType = 547;
        handler.fragment.refreshCategory();
    }
}
