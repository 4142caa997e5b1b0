/*
 * Shows hot activities as news-style rows with a banner, a title and a description, and makes each
 * row clickable. setActivities replaces the list, and appendActivities adds to it; both refresh
 * the view. On each getView the ListItemHolder binds the row's item and attaches a new
 * ActivityClickListener to it. That listener reaches back through the holder to mActivity in order
 * to start the next screen.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HotActivities;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 热门活动适配器
 */
public class HotActivitiesListAdapter extends BaseAdapter {

    private List<HotActivities> activities;

    private LayoutInflater mInflater;

    /**
     * Package-private so that ActivityClickListener can use it as the launch context.
     */
    Activity mActivity;

    public HotActivitiesListAdapter(Activity act) {
        mActivity = act;
        mInflater = LayoutInflater.from(mActivity);
    }

    public void setActivities(List<HotActivities> list) {
        activities = list;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setActivities call with a list that can be modified; addAll runs
     * directly on the stored list.
     */
    public void appendActivities(List<HotActivities> list) {
        activities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activities != null ? activities.size() : 0;
    }

    /**
     * Returns null for every position, and getItemId returns 0, so item lookups by position
     * through the adapter give no data.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_list_item, parent, false);
            holder = new ListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        holder.bind(activities.get(position));

        return convertView;
    }

    /**
     * Inner class so that its adapter field can point at the enclosing adapter;
     * ActivityClickListener uses that field to get mActivity.
     */
    class ListItemHolder {

        final HotActivitiesListAdapter adapter = HotActivitiesListAdapter.this;

        private LinearLayout rootLayout;
        private ImageView bannerView;
        private TextView titleView;
        private TextView descView;

        public ListItemHolder(View convertView) {
            rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            bannerView = (ImageView) convertView.findViewById(R.id.iv_item_news_banner);
            titleView = (TextView) convertView.findViewById(R.id.tv_item_news_title);
            descView = (TextView) convertView.findViewById(R.id.tv_item_news_desc);
        }

        /**
         * A null title becomes an empty string, so a recycled row never shows the text of an
         * earlier item.
         */
        public void bind(HotActivities activities) {
            ImageLoader.getInstance().displayImage(activities.getImgUrl(), bannerView);
            titleView.setText(activities.getActivityTitle() == null ? "" : activities.getActivityTitle());
            descView.setText(activities.getActivityTitle() == null ? "" : activities.getActivityTitle());

            // A new listener is attached on every bind, so a recycled row always opens the item it
            // currently shows.
            rootLayout.setOnClickListener(new ActivityClickListener(this, activities));
        }
    }
}
