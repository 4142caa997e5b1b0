/*
 * Reloads comments on pull-down: with none loaded it fetches with mode "1", otherwise mode "3"
 * anchored at the first (newest) comment's id.
 */
package com.jalvanor.qgy.ui.dynamic;

class DynamicRefreshTask implements Runnable {
    final DynamicRefreshHandler handler;

    DynamicRefreshTask(DynamicRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.activity.mCommentList.size() == 0) {
            handler.activity.loadComments("1", "", "");
        } else {
            handler.activity.loadComments("3", handler.activity.mCommentList.get(0).getCommentId(), "");
        }
    }
}
