/*
 * Feeds a grid of hot-activity images, one recycled cell per item. The list is supplied later
 * through setActivities, which replaces it and refreshes the grid; until then getCount reports 0.
 * getView reuses a GridItemHolder kept in the view's tag, loads the item's image through
 * ImageLoader, and marks the cell at selectedPosition as selected.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HotActivities;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 热门活动适配器
 */
public class HotActivitiesGridAdapter extends BaseAdapter {
    private List<HotActivities> activities;

    private LayoutInflater mInflater;

    /**
     * Index of the highlighted cell; -1 selects nothing until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public HotActivitiesGridAdapter(Activity act) {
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
        GridItemHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.store_acitivities_gridview_item, null);
            holder = new GridItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Runs for every call, so a recycled cell is refilled with its current item's image.
        holder.bind(activities.get(position));

        // Selection is set explicitly either way, because a reused view may still be selected from
        // its earlier position.
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        return convertView;
    }

    /**
     * Only stores the index; the grid picks it up on its next redraw, since notifyDataSetChanged
     * is not called here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Replaces the backing list rather than copying it; later changes to the caller's list show
     * after the next refresh.
     */
    public void setActivities(List<HotActivities> list) {
        activities = list;
        notifyDataSetChanged();
    }

    private static class GridItemHolder {
        ImageView image;

        public GridItemHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.item_iv);
        }

        public void bind(HotActivities activity) {
            // The URL is stored as the tag before the load starts, so the ImageView records which
            // image it was last asked to show.
            image.setTag(activity.getImgUrl());
            ImageLoader.getInstance().displayImage(activity.getImgUrl(), image);
        }
    }
}
