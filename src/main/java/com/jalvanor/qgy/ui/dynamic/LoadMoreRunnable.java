/*
 * Fetches the next page of the current feed type with refresh type "2", using the id of the last
 * status shown as the cursor. When the list is empty, no request is made.
 */
package com.jalvanor.qgy.ui.dynamic;

class LoadMoreRunnable implements Runnable {
    final LoadMoreListener listener;

    LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.fragment.statusList.size() != 0) {
            listener.fragment. loadStatusList(listener.fragment.currentType,"2",listener.fragment. statusList.get(listener.fragment. statusList.size() - 1).getStatusId());
        }
    }
}
