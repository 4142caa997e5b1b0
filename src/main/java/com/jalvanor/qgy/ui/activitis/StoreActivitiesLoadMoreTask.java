/*
 * Requests the next store-activities page as type 546, using the last id of the most recently
 * received page as the cursor.
 */
package com.jalvanor.qgy.ui.activitis;

class StoreActivitiesLoadMoreTask implements Runnable {

    final StoreActivitiesLoadMoreHandler loadMoreHandler;

    StoreActivitiesLoadMoreTask(StoreActivitiesLoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void run() {
        // With no page held, load-more ends at once and leaves paging enabled with a second
        // argument of true.
        if(loadMoreHandler.activity.activities.size()!=0){
            loadMoreHandler.activity.loadActivities(546,loadMoreHandler.activity.lastActivityId(loadMoreHandler.activity.activities));
        }else{
            loadMoreHandler.activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
        }
    }
}
