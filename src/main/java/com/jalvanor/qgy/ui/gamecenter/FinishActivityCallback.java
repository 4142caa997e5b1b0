/*
 * Finishes the host activity of the given order-list fragment when onChanged fires.
 * OrderResponseListener hands it to the login dialog as the fragment's sessionCallback.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.interfaces.camera.PreviewListener;

class FinishActivityCallback implements PreviewListener {
    final MyOrderListFragment fragment;

    FinishActivityCallback(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.getActivity().finish();
    }
}
