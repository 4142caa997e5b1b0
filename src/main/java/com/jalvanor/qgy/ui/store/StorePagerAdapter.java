package com.jalvanor.qgy.ui.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.au;

class StorePagerAdapter extends au {

    final StoreActivity activity;

    StorePagerAdapter(StoreActivity activity, ak fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.storeFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.storeFragments.get(position);
    }
}
