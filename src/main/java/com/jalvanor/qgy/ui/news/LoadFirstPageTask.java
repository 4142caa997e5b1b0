/*
 * Runnable that reloads the first page of comments, passing an empty last-comment id and request
 * type "1".
 */
package com.jalvanor.qgy.ui.news;

class LoadFirstPageTask implements Runnable {
    final NewsCommentListActivity activity;

    LoadFirstPageTask(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments("", "1");
    }
}
