/*
 * Serves StoreActivity's storeFragments list to a pager, one page per fragment in list order. The
 * page count is read from the list on every call.
 */
package com.jalvanor.qgy.ui.store;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class StorePagerAdapter extends FragmentPagerAdapter {

    final StoreActivity activity;

    StorePagerAdapter(StoreActivity activity, FragmentManager fm) {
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
