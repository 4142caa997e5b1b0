/*
 * Runnable for a pull refresh of StoreSearchFragment. It resets pageNum to 1 and reloads page 1 as
 * a first load (547).
 */
package com.jalvanor.qgy.ui.gamecenter;

/**刷新任务*/
class StoreRefreshTask implements Runnable{
    final StorePtrHandler ptrHandler;

    StoreRefreshTask(StorePtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    @Override
    public void run() {
        // fragment is non-null here, because StorePtrHandler posts this task only when built for
        // StoreSearchFragment.
        ptrHandler.fragment.pageNum = 1;
        ptrHandler.fragment.loadStores(1, 547);
    }
}
