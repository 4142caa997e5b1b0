/*
 * Backs the my-activities list, where each row shows an activity image, a title and a status
 * badge, and ActivitiesClickListener handles taps. The adapter starts with no list. setActivities
 * replaces the list and appendActivities adds a further page, and both refresh the view. Rows are
 * recycled through an ActivitiesViewHolder stored as the view tag. Each bind re-tags the row with
 * its current item and sets a new listener, so a recycled row acts on the item it now shows. The
 * Activity field is package-visible so the listener can start screens from it.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.MyActivities;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的->我的活动 adapter
 *
 */
public class MyActivitiesAdapter extends BaseAdapter {
    Activity mActivity;

    private List<MyActivities> activities;
    private LayoutInflater mInflater;

    public MyActivitiesAdapter(Activity activity) {
        mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivitiesViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.my_activities_list_item, null, false);
            holder = new ActivitiesViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActivitiesViewHolder) convertView.getTag();
        }

        holder.bind(activities.get(position));
        return convertView;
    }


    class ActivitiesViewHolder {
        // 所属的adapter，供点击监听使用
        final MyActivitiesAdapter adapter = MyActivitiesAdapter.this;
        LinearLayout rootLayout;
        ImageView activityImage;
        TextView nameView;
        TextView statusView;

        public ActivitiesViewHolder(View view) {
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            activityImage = (ImageView) view.findViewById(R.id.activities_iv);
            nameView = (TextView) view.findViewById(R.id.activities_name_tv);
            statusView = (TextView) view.findViewById(R.id.activities_status_tv);
        }

        public void bind(MyActivities activities) {
            activityImage.setTag(activities.getActivityImgUrl());
            ImageLoader.getInstance().displayImage(activities.getActivityImgUrl(), activityImage);
            nameView.setText(activities.getActivityTitle() == null ? "" : activities.getActivityTitle());
            int status = activities.getActivityStatus();
            // Status 1 gets the red in-progress badge and status 2 the gray ended badge. Any other
            // value leaves the text, color and background as the recycled row last had them.
            if (status == 1) {
                statusView.setText(AppCommonUtils.getResString(R.string.jxz));// 进行中
                statusView.setTextColor(mActivity.getResources().getColor(R.color.font_red_color));// 进行中
                statusView.setBackgroundResource(R.drawable.round_corner_red_bg);// 进行中
            } else if (status == 2) {
                statusView.setText(AppCommonUtils.getResString(R.string.yjs));// 已结束
                statusView.setTextColor(mActivity.getResources().getColor(R.color.font_color));
                statusView.setBackgroundResource(R.drawable.round_corner_gray_bg);
            }

            // The click listener reads the item back from this tag, so the tag and the listener
            // must use the same R.id.my_activities key.
            rootLayout.setTag(R.id.my_activities, activities);
            rootLayout.setOnClickListener(new ActivitiesClickListener(this));
        }
    }

    /**
     * 设置活动列表
     *
     * @param activities
     */
    public void setActivities(List<MyActivities> activities) {
        this.activities = activities;
        this.notifyDataSetChanged();
    }

    /**
     * 分页添加活动列表
     *
     * @param activities
     */
    public void appendActivities(List<MyActivities> activities) {
        // Adds to the list passed to setActivities, so setActivities must first have been given a
        // non-null, modifiable list. The adapter holds the caller's own list, so the caller sees
        // the added items as well.
        this.activities.addAll(activities);
        this.notifyDataSetChanged();
    }

    public List<MyActivities> getActivities() {
        return activities;
    }

}
