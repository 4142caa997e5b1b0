/*
 * Feeds a grid of activity images from a list given at construction, one recycled row view per
 * cell. getView inflates a cell only when no recycled view is offered and keeps an
 * ActivityItemHolder in the view's tag so later calls skip the findViewById lookup. Each bind
 * loads the activity's image through ImageDisplayHelper, and the cell whose index equals
 * selectedPosition is drawn in the selected state.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.Activities;
import com.jalvanor.qgy.account.ImageDisplayHelper;

import java.util.List;

/**
 * 活动适配器
 */
public class ActivitiesGridAdapter extends BaseAdapter {
    private List<Activities> activities;

    private LayoutInflater mInflater;

    /**
     * Index of the highlighted cell; -1 matches no position, so nothing is selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ActivitiesGridAdapter(Activity act, List<Activities> activities) {
        this.activities = activities;
        mInflater = LayoutInflater.from(act);
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityItemHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.store_acitivities_gridview_item, null);
            holder = new ActivityItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActivityItemHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled views, so a reused cell always shows the image of
        // its current position.
        holder.bind(activities.get(position));

        // Selection must be set on every call, true or false, because a recycled view may still
        // carry the state of the cell it last showed.
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        return convertView;
    }

    /**
     * Only stores the index; the grid shows the change on its next getView pass, which this method
     * does not trigger.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private static class ActivityItemHolder {
        ImageView image;

        public ActivityItemHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.item_iv);
        }

        /**
         * The URL is stored as the ImageView's tag before the load starts, so the view records
         * which image it was last asked to show.
         */
        public void bind(Activities activity) {
            image.setTag(activity.getActivityImgUrl());
            ImageDisplayHelper.getInstance().display(activity.getActivityImgUrl(), image);
        }
    }
}
