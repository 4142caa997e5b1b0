/*
 * Lists coupons in a ListView. Each row's background follows the coupon status, and its title,
 * code and expiry text come from the CouponDetailEntity at that position. Rows are recycled
 * through a ViewHolder stored as the view tag, so findViewById runs once for each inflated row.
 */
package com.jalvanor.qgy.ui.my.coupon;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
    // 定义Context
    Context mContext;
    // 定义LayoutInflater
    LayoutInflater inflater;
    // 资源对象
    private List<CouponDetailEntity> coupons = new ArrayList<>();

    public CouponAdapter(Context context, List<CouponDetailEntity> coupons) {
        this.mContext = context;
        // The caller's list replaces the empty default by reference, so the caller's later changes
        // appear after notifyDataSetChanged.
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a coupon when the list changes.
        return position;
    }

    /**
     * setBackground exists from API level 16 (JELLY_BEAN), the level this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // 获得View
            convertView = inflater.inflate(R.layout.item_coupon_list, null);
            holder.couponLayout = (LinearLayout) convertView.findViewById(R.id.ll_coupon_item);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_coupon_title);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_coupon_code);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_coupon_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while filling the row is printed, and the row is returned partly filled
        // instead of breaking the list.
        try {
            // 2 未使用 3 已使用 4 已过期
            switch (coupons.get(position).getStatus()) {
                case 2:
                    holder.couponLayout.setBackground(mContext.getResources().getDrawable(R.drawable
                            .bg_item_coupon_unuse));
                    break;
                case 3:
                    holder.couponLayout.setBackground(mContext.getResources().getDrawable(R.drawable
                            .bg_item_coupon_used));
                    break;
                case 4:
                    holder.couponLayout.setBackground(mContext.getResources().getDrawable(R.drawable
                            .bg_item_coupon_timeout));
                    break;
            }
            holder.titleText.setText(coupons.get(position).getVoucherName());
            holder.codeText.setText("提币码：" + coupons.get(position).getCouCode());
            holder.dateText.setText("有效期：" + coupons.get(position).getExpireTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout couponLayout;
        TextView titleText;
        TextView codeText;
        TextView dateText;
    }
}
