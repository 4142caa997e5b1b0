/*
 * Serves a fixed list of page views to a ViewPager. instantiateItem adds the view at a position
 * and returns it as the page key, destroyItem removes it, and isViewFromObject matches the two by
 * identity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.interfaces.ItemCounter;

import java.util.List;

/**
 * Pages are fixed View instances given at construction. The list must not be null.
 */
public class GuidePagerAdapter extends PagerAdapter implements ItemCounter {
    private List<View> views;

    public GuidePagerAdapter(List<View> views) {
        // Stored by reference, not copied, so getCount reads the current size each time.
        this.views = views;
    }

    @Override
    public int getCount() {
        // Every view in the list is one page, and an empty list shows none.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself.
        return view == object; //判断当前需要显示的view对象view为view对象object是否相等
    }

    @Override
    public int getItemPosition(Object object) {
        // The default treats every page as unchanged, so notifyDataSetChanged does not rebuild
        // existing pages.
        return super.getItemPosition(object);
    }

    /**
     * A page View can have only one parent, so it must be removed here before the same instance is
     * added again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position)); //销毁相应的对象
    }

    /**
     * Uses the older overloads that take a View container and cast it to ViewPager, so any other
     * container fails the cast.
     */
    @Override
    public Object instantiateItem(View container, int position) //加载相应位置的view到ViewPager上
    {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return R.drawable.perm_group_location;
    }
}
