/*
 * Runnable that reloads the fans list from the start by calling loadFans with an empty cursor and
 * request type "1".
 */
package com.jalvanor.qgy.ui.dynamic;

class LoadFirstPageTask implements Runnable {
    final FansListActivity activity;

    LoadFirstPageTask(FansListActivity fansListActivity) {
        activity = fansListActivity;
    }

    @Override
    public void run() {
        activity.loadFans("", "1");
    }
}
