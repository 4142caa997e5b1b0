/*
 * Requests the next goods page with request type "2", the value SearchResultCallback treats as
 * appending to the list.
 */
package com.jalvanor.qgy.ui.gamecenter;

class LoadPageRunnable implements Runnable {
    
    final IntegralStoreFragment owner;
    
    LoadPageRunnable(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.loadGoodsList("2");
    }
}
