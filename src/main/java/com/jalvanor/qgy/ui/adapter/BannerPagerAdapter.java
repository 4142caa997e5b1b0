/*
 * Pages a list of ready-made ImageViews in a ViewPager, using each ImageView itself as its page
 * key, so isViewFromObject is an identity check. Pages are added to and removed from the pager by
 * position, and no pager state is saved or restored.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;

    /**
     * The context argument is not stored; only the list is kept, and its size is the page count.
     */
    public BannerPagerAdapter(Context context, List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Any exception from addView is swallowed, and the view at that position is still returned
        // as the page key.
        try {
            ((ViewPager) container).addView(imageViews.get(position));
        } catch (Exception e) {
        }
        return imageViews.get(position);

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }
}
