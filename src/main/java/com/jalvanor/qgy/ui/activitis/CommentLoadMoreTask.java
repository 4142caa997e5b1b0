/*
 * Requests the next page of comments for ActivitiesCommentListActivity when load-more fires, keyed
 * by the id of the last comment held.
 */
package com.jalvanor.qgy.ui.activitis;

class CommentLoadMoreTask implements Runnable {
    final ActivitiesCommentListActivity activity;

    CommentLoadMoreTask(ActivitiesCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Load the page that follows the last comment already shown
        if (this.activity.commentList.size() != 0) {
            this.activity.loadComments(this.activity.commentList.get(this.activity.commentList.size() - 1).getCommentId(), "2");
        } else {
            // With no comments there is no id to page from, so loading ends with no further pages
            // reported.
            this.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }
}
