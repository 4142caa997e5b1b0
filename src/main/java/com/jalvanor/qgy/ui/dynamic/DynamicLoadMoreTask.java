/*
 * Requests the next page of comments with mode "2", anchored at the id of the last loaded comment;
 * with no comments loaded it ends the load at once.
 */
package com.jalvanor.qgy.ui.dynamic;

class DynamicLoadMoreTask implements Runnable {
    final DynamicLoadMoreHandler handler;

    DynamicLoadMoreTask(DynamicLoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.activity.mCommentList.size() != 0) {
            handler.activity.loadComments("2", handler.activity.mCommentList.get(handler.activity.mCommentList.size() - 1).getCommentId(), "");
        } else {
            handler.activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }
}
