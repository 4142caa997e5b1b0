/*
 * Reloads the store-activities first page (type 547, empty id) when the refresh starts.
 */
package com.jalvanor.qgy.ui.activitis;

class StoreActivitiesRefreshTask implements Runnable {

    final StoreActivitiesPtrHandler ptrHandler;

    StoreActivitiesRefreshTask(StoreActivitiesPtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    @Override
    public void run() {
        ptrHandler.activity.loadActivities(547,"");
    }
}
