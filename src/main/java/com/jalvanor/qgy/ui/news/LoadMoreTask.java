/*
 * Runnable that requests the next page, using the id of the last loaded comment as the cursor.
 * With no comments loaded it just ends the load-more. For example, with three comments it passes
 * the id at index 2.
 */
package com.jalvanor.qgy.ui.news;

class LoadMoreTask implements Runnable {

    final NewsCommentListActivity activity;

    LoadMoreTask(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.comments.size() != 0) {
            activity.loadComments(activity.comments.get(activity.comments.size() - 1).getCommentId(), "2");
        } else {
            activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }
}
