/*
 * Reloads the activities with request code 547 and an empty uuid, so MyActivitiesListCallback
 * replaces the adapter contents.
 */
package com.jalvanor.qgy.ui.my;

class MyActivitiesRefreshTask implements Runnable {
    final MyActivitiesRefreshListener outer;

    MyActivitiesRefreshTask(MyActivitiesRefreshListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.requestActivities(547, "");
    }
}
