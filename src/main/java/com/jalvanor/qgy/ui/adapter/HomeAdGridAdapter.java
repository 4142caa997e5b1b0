/*
 * Fills a grid of home banner images. setBanners replaces the list and redraws it. getView reuses
 * one BannerViewHolder per recycled row, and the holder loads the image, hides the divider on the
 * last item and attaches a BannerClickListener. One position can be marked selected, and the row
 * at that position gets View.setSelected(true) while all others get false.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeAdGridAdapter extends BaseAdapter {

    Activity mActivity;
    private LayoutInflater mInflater;

    private List<HomeDataNewEntity.HomeTopBanner> banners;
    /**
     * The value -1 matches no row, so nothing is marked until setSelectedPosition is called. That
     * setter does not redraw, so the mark appears on the next getView or setBanners.
     */
    private int selectedPosition = -1;

    public HomeAdGridAdapter(Activity activity) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public int getCount() {
        // A null list, as before the first setBanners, counts as empty.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public Object getItem(int position) {
        return banners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.home_ad_gridview_item, null);
            holder = new BannerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }
        holder.bind(position, banners.get(position));

        if(position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        return convertView;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    class BannerViewHolder {
        /**
         * Gives code that holds only the holder a reference to the outer adapter.
         */
        final HomeAdGridAdapter adapter = HomeAdGridAdapter.this;
        ImageView itemImage;
        ImageView lineImage;

        public BannerViewHolder(View convertView) {
            itemImage = (ImageView) convertView.findViewById(R.id.item_iv);
            lineImage = (ImageView) convertView.findViewById(R.id.item_line_iv);
        }

        public void bind(int position, HomeDataNewEntity.HomeTopBanner banner) {
            // With 4 banners, position 3 hides the divider line and positions 0 to 2 show it; the
            // count check keeps an empty list from matching position -1.
            if (getCount() > 0 && position == getCount() - 1) {
                lineImage.setVisibility(View.GONE);
            } else {
                lineImage.setVisibility(View.VISIBLE);
            }

            // The banner object is stored under the home_ad key and its URL as the plain tag, so
            // both can be read back from the image view.
            itemImage.setTag(R.id.home_ad, banner);
            itemImage.setTag(banner.getImageUrl());
            ImageLoader.getInstance().displayImage(banner.getImageUrl(), itemImage);
            itemImage.setOnClickListener(new BannerClickListener(this, banner));
        }

    }

    public void setBanners(List<HomeDataNewEntity.HomeTopBanner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

}
