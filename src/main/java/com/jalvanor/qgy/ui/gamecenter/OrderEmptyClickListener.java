/*
 * Click handler for the empty order view. It opens MainActivity with the extra "homeFlag" set to
 * "1", then finishes the current activity so it does not stay on the back stack.
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class OrderEmptyClickListener implements View.OnClickListener {
    final MyOrderListFragment fragment;

    OrderEmptyClickListener(MyOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bd = new Bundle();
        bd.putString("homeFlag", "1");
        AppCommonUtils.startActivityWithBundle(fragment.getActivity(), bd, MainActivity.class);
        fragment.getActivity().finish();
    }
}
