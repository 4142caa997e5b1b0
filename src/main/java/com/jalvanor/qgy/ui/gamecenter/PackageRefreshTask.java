/*
 * Runnable for a pull refresh. It resets the fragment's pageNum to 1, then reloads page 1 as a
 * first load (547).
 */
package com.jalvanor.qgy.ui.gamecenter;

class PackageRefreshTask implements Runnable{
    final PackagePtrHandler ptrHandler;

    PackageRefreshTask(PackagePtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    @Override
    public void run() {
        ptrHandler.fragment.pageNum = 1;
        ptrHandler.fragment.loadPackages(1, 547);
    }
}
