/*
 * Feeds an expandable order list. Each group is a store shown by its full name, and each child is
 * one of that store's packages with image, name, quantity and formatted price. setStoreList
 * supplies the stores and redraws, and calculateTotalPrice walks the same list to sum price times
 * quantity. Ids are plain positions, hasStableIds is false and no child is selectable, so rows are
 * for display only.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.config.AppState;
import com.jalvanor.qgy.entity.Packages;
import com.jalvanor.qgy.entity.StoreList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StoreGroupAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    /**
     * Null until setStoreList; getGroupCount and getGroup handle that case, while the child and
     * group view methods index it directly and need it set.
     */
    private List<StoreList> storeList;

    public StoreGroupAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null store, a null package list or an empty package list gives null, matching the zero
        // that getChildrenCount returns for the same cases.
        StoreList store = storeList.get(groupPosition);
        if (store != null
                && store.getPackages() != null
                && !store.getPackages().isEmpty()) {
            return store.getPackages().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        StoreItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.submit_order_list_child_item, null, false);
            holder = new StoreItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreItemViewHolder) convertView.getTag();
        }

        // No null checks here; the list asks only for child positions below getChildrenCount,
        // which is zero for null or empty package lists.
        Packages packages = storeList.get(groupPosition).getPackages().get(childPosition);
        holder.bind(groupPosition, childPosition, packages);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        StoreList store = storeList.get(groupPosition);
        if (store != null
                && store.getPackages() != null
                && !store.getPackages().isEmpty()) {
            return store.getPackages().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return storeList == null ? null : storeList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StoreList store = storeList.get(groupPosition);

        StoreGroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.submit_order_list_group_item, null);
            holder = new StoreGroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoreGroupViewHolder) convertView.getTag();
        }
        // A clickable view consumes its own touches, so taps on the store header are not passed to
        // the list as group clicks.
        convertView.setClickable(true);
        holder.bind(store);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not stay attached to the same store or package when the
        // data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    // 计算总价格
    public Double calculateTotalPrice() {
        // The sum is a double: each += adds price times count. Example: 0 + 12.5 × 3 = 37.5,
        // so fractional parts are kept in the result.
        double totalPricel = 0;
        // With no list set this is 0 and the method returns 0.0.
        int groupcount = getGroupCount();
        for (int i = 0; i < groupcount; i++) {
            // An exception in one store, such as a null package list or a null price being
            // unboxed, is logged. Packages already added from that store stay in the sum, the rest
            // of that store is skipped, and the other stores are still counted.
            try {
                List<Packages> packages = storeList.get(i).getPackages();
                for (Packages p : packages) {
                    float count = p.getShopCartSamePackagesCount();
                    totalPricel += (p.getPackagesNewPrice() * count);
                }
            } catch (Exception e) {
                Log.d("ConfirtOrderListAdapter", "e:" + e);
            }

        }
        Double totalPriceD = Double.valueOf(totalPricel);
        return totalPriceD;
    }

    public void setStoreList(List<StoreList> storeList) {
        this.storeList = storeList;
        notifyDataSetChanged();
    }

    private final class StoreGroupViewHolder {
        TextView storeNameText;

        StoreGroupViewHolder(View convertView) {
            storeNameText = (TextView) convertView.findViewById(R.id.store_name_tv);
        }

        public void bind(StoreList store) {
            // A null store name shows as an empty string.
            storeNameText.setText(store.getStoreFullName() == null ? "" : store.getStoreFullName());
        }
    }

    private final class StoreItemViewHolder {
        ImageView storeImage;
        TextView storeNameText;
        TextView remarkText;
        TextView quantityText;
        TextView priceText;
        ImageView divider;

        StoreItemViewHolder(View convertView) {
            storeImage = (ImageView) convertView.findViewById(R.id.store_tc_iv);
            storeNameText = (TextView) convertView.findViewById(R.id.store_tc_name_tv);
            remarkText = (TextView) convertView.findViewById(R.id.store_tc_bz_tv);
            quantityText = (TextView) convertView.findViewById(R.id.store_tc_sl_tv);
            priceText = (TextView) convertView.findViewById(R.id.store_tcj_tv);
            divider = (ImageView) convertView.findViewById(R.id.divider_iv);
        }

        public void bind(int groupPosition, int childPosition, Packages packages) {
            // 去掉最后一行的分割线
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // The small image URL is stored as the view's tag as well as loaded into it.
            storeImage.setTag(packages.getPackagesSmallUrl());

            ImageLoader.getInstance().displayImage(packages.getPackagesSmallUrl(), storeImage);
            storeNameText.setText(packages.getPackagesName() == null ? "" : packages.getPackagesName());
            // A count of 0 shows nothing, otherwise "X " plus the count, e.g. "X 2". A null price
            // shows nothing, otherwise "￥" plus the price run through the shared
            // AppState.priceFormat.
            quantityText.setText(packages.getShopCartSamePackagesCount() == 0 ? "" : "X " + packages.getShopCartSamePackagesCount());
            priceText.setText(packages.getPackagesNewPrice() == null ? "" : "￥" + AppState.priceFormat.format(packages.getPackagesNewPrice()));
        }
    }
}
