/*
 * Fills a flat list of discounted packages from a list given at construction. getView recycles
 * rows through PackageListItemHolder, and bind writes the image, name, sales count and the new and
 * old prices. Prices are formatted with AppState.priceFormat after a ￥ sign, and the old price is
 * struck through. The list stays fixed for the adapter's life, since nothing here replaces it.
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
import com.jalvanor.qgy.entity.Packages;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 优惠套餐列表适配器
 */
public class StorePackagesAdapter extends BaseAdapter {

    /**
     * Held by reference. A null list gives a count of 0.
     */
    private List<Packages> packages;

    private LayoutInflater mInflater;

    /**
     * Static, so every instance shares it, and each constructor overwrites it with the resources
     * of its own context.
     */
    private static Resources resources;

    public StorePackagesAdapter(Context ctx, List<Packages> packages) {
        this.packages = packages;
        mInflater = LayoutInflater.from(ctx);
        resources = ctx.getResources();
    }

    @Override
    public int getCount() {
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int position) {
        // No null or range check. The list calls this only for positions below getCount.
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackageListItemHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching it applies the layout params of the
            // XML root.
            convertView = mInflater.inflate(R.layout.store_packages_list_item, parent, false);
            holder = new PackageListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PackageListItemHolder) convertView.getTag();
        }
        holder.bind(position, packages.get(position));

        return convertView;
    }

    private class PackageListItemHolder {
        ImageView image;
        TextView nameView;
        TextView tcNameView;
        TextView saleCountView;
        TextView discountView;
        TextView originalPriceView;
        ImageView dividerView;

        public PackageListItemHolder(View view) {

            image = (ImageView) view.findViewById(R.id.store_tc_iv);
            nameView = (TextView) view.findViewById(R.id.store_name_tv);
            tcNameView = (TextView) view.findViewById(R.id.store_tc_name_tv);
            saleCountView = (TextView) view.findViewById(R.id.store_tc_sale_count_tv);
            discountView = (TextView) view.findViewById(R.id.discount_tv);
            originalPriceView = (TextView) view.findViewById(R.id.original_price_tv);
            dividerView = (ImageView) view.findViewById(R.id.divider_line_iv);
        }

        public void bind(int position, Packages pkg) {
            // Hides the divider only on the last row; for 3 packages that is position 2.
            if (getCount() > 0 && position == getCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            image.setTag(pkg.getPackagesSmallUrl());
            ImageLoader.getInstance().displayImage(pkg.getPackagesSmallUrl(), image);
            nameView.setText(pkg.getPackagesName() == null ? "" : pkg.getPackagesName());
            // The sales text is the raw sales value placed between two string resources. The red
            // rounded background is set again on every bind.
            saleCountView.setText(resources.getString(R.string.ys) + pkg.getPackagesSales() + resources.getString(R.string.b));
            saleCountView.setBackgroundResource(R.drawable.round_corner_red_bg);
            discountView.setText(pkg.getPackagesNewPrice() == null ? "" : "￥" + AppState.priceFormat.format(pkg.getPackagesNewPrice()));
            // A null price shows as empty text instead of a lone currency sign.
            originalPriceView.setText(pkg.getPackagesOldPrice() == null ? "" : "￥" + AppState.priceFormat.format(pkg.getPackagesOldPrice()));
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
