/*
 * Runnable that requests the next page of fans, passing the last loaded fan's uuid as the cursor
 * and request type "2".
 */
package com.jalvanor.qgy.ui.dynamic;

class LoadNextPageTask implements Runnable {
    final FansListActivity activity;

    LoadNextPageTask(FansListActivity fansListActivity) {
        activity = fansListActivity;
    }

    @Override
    public void run() {
        // With no fans loaded there is no cursor, so the footer is finished as having no more
        // items and no request is sent.
        if (activity.fans.size() != 0) {
            activity.loadFans(activity.fans.get(activity.fans.size() - 1).getUuid(), "2");
        } else {
            activity.mLoadMoreListViewContainer.loadMoreFinish(false, false);
        }
    }
}
