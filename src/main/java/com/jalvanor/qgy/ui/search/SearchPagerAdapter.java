/*
 * Supplies SearchResultActivity's pager with its pre-built fragments. The page count comes from
 * tabTitles and each page from the fragments list at the same index, so both must hold the same
 * number of entries in the same order.
 */
package com.jalvanor.qgy.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class SearchPagerAdapter extends FragmentPagerAdapter {
    final SearchResultActivity activity;

    SearchPagerAdapter(SearchResultActivity activity, FragmentManager fm) {
        super(fm);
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
