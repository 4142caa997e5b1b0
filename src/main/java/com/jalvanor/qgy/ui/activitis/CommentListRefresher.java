/*
 * Runnable that reloads the comment list from the start by calling the activity's loadComments
 * with "" and "1".
 */
package com.jalvanor.qgy.ui.activitis;

class CommentListRefresher implements Runnable {

    final ActivitiesCommentListActivity activity;

    CommentListRefresher(ActivitiesCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments("","1");
    }
}
