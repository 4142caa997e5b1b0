/*
 * Posted by RedPackagePtrHandler when a refresh begins; it reloads the coupon list through the
 * activity's loadCoupons.
 */
package com.jalvanor.qgy.ui.my;

class RefreshRunnable implements Runnable {

    final RedPackagePtrHandler handler ;

    RefreshRunnable(RedPackagePtrHandler ptrHandler) {
        this.handler=ptrHandler;
    }

    @Override
    public void run() {
        handler.activity.loadCoupons();
    }
}
