/*
 * Runs a full reload of the current feed type for pull-to-refresh, with refresh type "1" and an
 * empty last id. Either branch makes this same call, whether or not statusList already holds
 * items.
 */
package com.jalvanor.qgy.ui.dynamic;

class RefreshRunnable implements Runnable {
    final DynamicPtrHandler handler;

    RefreshRunnable(DynamicPtrHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.fragment.statusList.size() != 0) {
            handler.fragment.loadStatusList(handler.fragment.currentType,"1", "");
        }
        else{
            handler.fragment.loadStatusList(handler.fragment.currentType,"1", "");
        }
    }
}
