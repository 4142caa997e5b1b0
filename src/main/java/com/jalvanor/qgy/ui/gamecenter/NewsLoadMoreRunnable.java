/*
 * Sets the shared request type to 546 so the answer is appended, then requests the current
 * category's next page.
 */
package com.jalvanor.qgy.ui.gamecenter;

class NewsLoadMoreRunnable implements Runnable {
    final NewsLoadMoreHandler handler;

    NewsLoadMoreRunnable(NewsLoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.fragment.requestType = 546;
        handler.fragment.loadMoreCategory();
    }
}
