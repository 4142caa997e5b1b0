/*
 * Forwards PreviewListener.onChanged to the owning cart fragment's showEmptyCart, which redraws
 * the empty-cart view from the stored login state.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class CameraStopListener implements PreviewListener {
    final ShopCartFragment owner;

    CameraStopListener(ShopCartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.showEmptyCart();
    }
}
