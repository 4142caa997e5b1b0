/*
 * Click handler that starts MainActivity with "homeFlag" set to "1" and then finishes
 * MyGameListActivity, so the game list does not stay on the back stack beneath home.
 */
package com.jalvanor.qgy.ui.my;

import android.os.Bundle;
import android.view.View;

import com.jalvanor.qgy.ui.home.MainActivity;
import com.jalvanor.qgy.utils.AppCommonUtils;

class MyGameHomeClickListener implements View.OnClickListener {
    final MyGameListActivity myGameListActivity;
    MyGameHomeClickListener(MyGameListActivity activity) {
        myGameListActivity = activity;
    }
    @Override
    public void onClick(View v) {
        //回到首页界面
        Bundle bundle = new Bundle();
        bundle.putString("homeFlag", "1");
        AppCommonUtils.startActivityWithBundle(myGameListActivity,
                bundle, MainActivity.class);
        myGameListActivity.finish();	
    }
}
