/*
 * Serves the tab pages of NewsActivity. The count follows tabTitles, and each position returns the
 * prebuilt fragment at that index in the activity's fragments list, so the two must have equal
 * length.
 */
package com.jalvanor.qgy.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter {

    final NewsActivity activity;

    NewsPagerAdapter(NewsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(final int position) {
        return activity.fragments.get(position);
    }
}
