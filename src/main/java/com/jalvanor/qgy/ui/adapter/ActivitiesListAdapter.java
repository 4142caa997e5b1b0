/*
 * Shows a list of offer activities and always leaves out the first entry of the backing list.
 * getCount, getItem and getView all shift every row position up by one: with five activities the
 * list shows four rows, and row 0 displays activities.get(1). The data comes from setActivities or
 * appendActivities, and both of them refresh the view. Each row's holder fills in the image, the
 * title and the description, and it hides the divider under the last visible row.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.Activities;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠信息适配器
 */
public class ActivitiesListAdapter extends BaseAdapter {

    private List<Activities> activities;

    private LayoutInflater mInflater;

    public ActivitiesListAdapter(Context ctx) {
        mInflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        // 第一条不展示
        return activities != null && activities.size() > 1 ? activities.size() - 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityListItemHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.store_activities_list_tem, parent, false);
            holder = new ActivityListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActivityListItemHolder) convertView.getTag();
        }
        // The size check matches getCount, so rows are bound only when at least one visible entry
        // exists.
        if (activities.size() > 1)
            holder.bind(position, activities.get(position + 1));//第一条不展示

        return convertView;
    }

    public void setActivities(List<Activities> list) {
        activities = list;
        notifyDataSetChanged();
    }

    /**
     * Requires an earlier setActivities call with a list that can be modified; addAll runs
     * directly on that list.
     */
    public void appendActivities(List<Activities> list) {
        activities.addAll(list);
        notifyDataSetChanged();
    }

    public List<Activities> getActivities() {
        return activities;
    }

    /**
     * Non-static so that bind can call the adapter's getCount to find the last row.
     */
    private class ActivityListItemHolder {
        ImageView imageView;
        TextView titleView;
        TextView descView;
        ImageView dividerView;

        public ActivityListItemHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.store_activities_iv);
            titleView = (TextView) view.findViewById(R.id.store_activities_title_tv);
            descView = (TextView) view.findViewById(R.id.store_activities_desc_tv);
            dividerView = (ImageView) view.findViewById(R.id.divider_line_iv);
        }

        public void bind(int position, Activities activity) {
            // With four visible rows, position 3 hides its divider and positions 0 to 2 show
            // theirs.
            if (getCount() > 0 && position == getCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            imageView.setTag(activity.getActivityImgUrl());
            ImageLoader.getInstance().displayImage(activity.getActivityImgUrl(), imageView);
            // A null title or description becomes an empty string, so a recycled row never keeps
            // the text of an earlier item.
            titleView.setText(activity.getActivityTitle() == null ? "" : "" + activity.getActivityTitle());
            descView.setText(activity.getActivityDesc() == null ? "" : "" + activity.getActivityDesc());
        }
    }
}
