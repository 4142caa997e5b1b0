/*
 * Grid adapter for gift packages. The list is supplied only through the constructor and has no
 * setter, so the whole adapter is rebuilt to show new data. Each cell is inflated once from
 * goods_gridview_item and reused through a static holder kept in the view tag. The holder shows
 * the package name and its new price. One position can be marked selected, and getView applies
 * that state.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Packages;

import java.util.List;

/**
 * 礼包Adapter
 *
 */
public class PackagesAdapter3 extends BaseAdapter {

    private List<Packages> packagesList;
    private LayoutInflater mInflater;

    /**
     * A value of -1 matches no position. setSelectedPosition does not call notifyDataSetChanged,
     * so the highlight changes only when cells are redrawn.
     */
    private int selectedPosition = -1;//选中的位置


    public PackagesAdapter3(Activity activity, List<Packages> packagesList) {
        this.packagesList = packagesList;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list yields zero cells. getItem and getView index the list directly, so they
        // depend on that zero count keeping them from being called.
        return packagesList == null ? 0 : packagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return packagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PackagesViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.goods_gridview_item, null);
            holder = new PackagesViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (PackagesViewHolder) convertView.getTag();
        holder.bind(packagesList.get(position));
        // Selection is set in both directions, so a recycled cell does not keep the highlight from
        // its earlier position.
        if (position == selectedPosition) convertView.setSelected(true);
        else convertView.setSelected(false);
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The holder is static, so it holds no reference to the adapter and gets all its state from
     * the bound Packages item.
     */
    private static class PackagesViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView priceView;

        public PackagesViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.item_iv);
            nameView = (TextView) view.findViewById(R.id.item_name_tv);
            priceView = (TextView) view.findViewById(R.id.item_price_tv);
        }

        public void bind(Packages packages) {
            nameView.setText(packages.getPackagesName() == null ? "" : packages.getPackagesName());
            // A null name or price shows as an empty string, which also clears text left from a
            // recycled cell. A non-null price is passed through AppState.priceFormat and prefixed
            // with the "￥" sign.
            priceView.setText(packages.getPackagesNewPrice() == null ? "" : ("￥" + AppState.priceFormat.format(packages.getPackagesNewPrice())));
        }
    }
}
