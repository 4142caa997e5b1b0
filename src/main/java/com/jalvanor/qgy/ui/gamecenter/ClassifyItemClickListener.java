/*
 * Routes a tap on the category grid to an activity chosen by the tapped item's id. Every id except
 * one opens the filter screen and passes that id along as "itemId".
 */
package com.jalvanor.qgy.ui.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.ui.giftCustom.PersonCustomActivity;
import com.jalvanor.qgy.ui.integral.IntegralFiltrateActivity;
import com.jalvanor.qgy.ui.login.LoginActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    
    final IntegralStoreFragment owner;
    
    ClassifyItemClickListener(IntegralStoreFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id comes from the fragment's grid adapter at the tapped position, not from the
        // AdapterView argument.
        String itemTag = owner.gridAdapter.getItem(position).getItemId();
        // Only the literal id "1001" opens the custom screen, and only when refreshLoginState
        // returns true; otherwise the login screen opens, with no extras.
        if (itemTag.equals("1001")) {
            if (owner.refreshLoginState()) {
                AppCommonUtils.startActivityWithBundle(owner.getActivity(), null, PersonCustomActivity.class);
            } else {
                AppCommonUtils.startActivityWithBundle(owner.getActivity(), null, LoginActivity.class);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("itemId", itemTag);
            AppCommonUtils.startActivityWithBundle(owner.getActivity(), bundle, IntegralFiltrateActivity.class);
        }
    }
}
