/*
 * Grid adapter for the home-page banners. Banners arrive through setBannerList, which also
 * triggers a redraw. Each cell is inflated once from home_info_gridview_item, and its holder is
 * kept in the view tag for reuse. bind loads the image with Universal Image Loader, sets the
 * title, stores the banner on the root layout and attaches a HomeBannerClickListener. One position
 * can be marked selected, and getView applies that state when it redraws a cell.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页Banner广告
 *
 */
public class HomeBannerAdapter extends BaseAdapter {

    Activity mActivity;
    private List<HomeDataNewEntity.HomeTopBanner> bannerList;
    private LayoutInflater mInflater;

    /**
     * A value of -1 matches no position, because positions start at 0. setSelectedPosition does
     * not notify the list, so a change shows only when getView runs again.
     */
    private int selectedPosition = -1;//选中的位置

    public HomeBannerAdapter(Activity activity) {
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells. getItem and getView index the list without a null
        // check, so they rely on the list framework not asking for items when the count is zero.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public Object getItem(int position) {
        return bannerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;
        // A new cell is inflated only when there is no recycled view. A recycled view already
        // carries its BannerViewHolder in its tag and is rebound in place.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_info_gridview_item, null);
            holder = new BannerViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (BannerViewHolder) convertView.getTag();
        holder.bind(bannerList.get(position), position);
        // Both branches are needed because a recycled view may still hold the selected state from
        // the position it showed before.
        if (position == selectedPosition) convertView.setSelected(true);
        else convertView.setSelected(false);
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setBannerList(List<HomeDataNewEntity.HomeTopBanner> bannerList) {
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }

    class BannerViewHolder {
        /**
         * Keeps the enclosing adapter reachable from the holder, for code such as the click
         * listener that receives the holder.
         */
        final HomeBannerAdapter adapter = HomeBannerAdapter.this;
        RelativeLayout rootLayout;
        ImageView iconView;
        TextView titleView;

        public BannerViewHolder(View view) {
            rootLayout = (RelativeLayout) view.findViewById(R.id.root_rlayout);
            iconView = (ImageView) view.findViewById(R.id.item_iv);
            titleView = (TextView) view.findViewById(R.id.item_tv);
        }

        /**
         * The banner stored under R.id.home_info_courier_small_pic is what HomeBannerClickListener
         * checks before navigating. The position goes to the listener to build its label.
         */
        public void bind(HomeDataNewEntity.HomeTopBanner banner, int position) {
            // The image URL is stored as the icon's tag before the load starts, so the tag always
            // names the banner this cell currently shows.
            iconView.setTag(banner.getImageUrl());
            ImageLoader.getInstance().displayImage(banner.getImageUrl(), iconView);
            // A null title becomes an empty string, which also clears text left over from a
            // recycled cell.
            titleView.setText(banner.getTitle() == null ? "" : banner.getTitle());
            rootLayout.setTag(R.id.home_info_courier_small_pic, banner);
            rootLayout.setOnClickListener(new HomeBannerClickListener(BannerViewHolder.this, position, banner));
        }
    }
}
