/*
 * Requests the next activities page with code 546 and the uuid of the adapter's last item.
 */
package com.jalvanor.qgy.ui.my;

class MyActivitiesLoadMoreTask implements Runnable {
    final MyActivitiesLoadMoreListener outer;

    MyActivitiesLoadMoreTask(MyActivitiesLoadMoreListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.activity.activities.size() != 0) {
            // The emptiness test uses the last received page, while the uuid comes from the
            // adapter's whole list.
            this.outer.activity.requestActivities(546, this.outer.activity.adapter.getActivities().get(this.outer.activity.adapter.getActivities().size() - 1).getUuid());
        } else {
            this.outer.activity.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
