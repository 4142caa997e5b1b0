/*
 * Pages a caller-supplied list of fragments by position. Only the two-argument constructor sets
 * that list, which both getItem and getCount read.
 */
package com.jalvanor.qgy.ui.my.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CouponPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CouponPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
