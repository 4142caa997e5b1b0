/*
 * Supplies MyOrderActivity's fragments to a ViewPager. The page count comes from tabTitles and the
 * pages come from the fragments list, so fragments must hold an entry for every index below
 * tabTitles.length.
 */
package com.jalvanor.qgy.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * An adapter for MyOrder viewPager
 */
class MyOrderPagerAdapter extends FragmentPagerAdapter {
    final MyOrderActivity activity;

    MyOrderPagerAdapter(MyOrderActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
