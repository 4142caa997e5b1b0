/*
 * Backs a list of store packages given at construction. getView reuses rows through a
 * PackageViewHolder kept in each view's tag and binds the package at that position. Binding loads
 * the small image and writes the name. It builds a sales line from two string resources around the
 * sales count. It shows the new and old prices formatted with the shared AppState price format,
 * with the old price struck through. The divider under a row is hidden only on the last row.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.StoreEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PackagesAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by all instances and holds the resources of whichever context built
     * the latest adapter; bind reads it at display time.
     */
    private static Resources resources;
    private List<StoreEntity.DataBean.PackagesBean> packages;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, so changes made to it by the caller show after
     * notifyDataSetChanged.
     */
    public PackagesAdapter(Context context, List<StoreEntity.DataBean.PackagesBean> packages) {
        this.packages = packages;
        mInflater = LayoutInflater.from(context);
        resources = context.getResources();
    }


    @Override
    public int getCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.store_packages_list_item,
                    parent, false);

            holder = new PackageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }
        holder.bind(position, packages.get(position));
        return convertView;
    }

    private class PackageViewHolder {
        ImageView packageImage;
        TextView storeNameView;
        TextView packageNameView;
        TextView salesView;
        TextView discountView;
        TextView originalPriceView;
        ImageView dividerView;


        public PackageViewHolder(View rootView) {
            packageImage = (ImageView) rootView.findViewById(R.id.store_tc_iv);

            storeNameView = (TextView) rootView.findViewById(R.id.store_name_tv);
            packageNameView = (TextView) rootView.findViewById(R.id.store_tc_name_tv);
            salesView = (TextView) rootView.findViewById(R.id.store_tc_sale_count_tv);
            discountView = (TextView) rootView.findViewById(R.id.discount_tv);
            originalPriceView = (TextView) rootView.findViewById(R.id.original_price_tv);

            //最后一个无分割线
            dividerView = (ImageView) rootView.findViewById(R.id.divider_line_iv);
        }

        public void bind(int position, StoreEntity.DataBean.PackagesBean packageBean) {
            // With 4 packages, position 3 hides the divider and positions 0 to 2 show it; both
            // branches set visibility because rows are recycled between positions.
            if (getCount() > 0 && position == getCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            packageImage.setTag(packageBean.getPackagesSmallUrl());
            ImageLoader.getInstance().displayImage(packageBean.getPackagesSmallUrl(), packageImage);
            storeNameView.setText(packageBean.getPackagesName() == null ? "" : packageBean.getPackagesName());

            salesView.setText(resources.getString(R.string.ys)+packageBean.getPackagesSales()+resources.getString(R.string.b));
            salesView.setBackgroundResource(R.drawable.round_corner_red_bg);
            // A null new or old price shows as empty text instead of a formatted value with the
            // sign prefix.
            discountView.setText(packageBean.getPackagesNewPrice() == null ? "" : ("\uffe5" + AppState.priceFormat.format(packageBean.getPackagesNewPrice())));
            originalPriceView.setText(packageBean.getPackagesOldPrice() == null ? "" : ("\uffe5"+AppState.priceFormat.format(packageBean.getPackagesOldPrice())));
            // Reapplied on every bind, so the old price is struck through whether or not the row
            // was recycled.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
