/*
 * Lists coupon types by name, one holder-backed row each, painting the name red when the entry is
 * marked chosen and black otherwise. The adapter keeps the caller's list itself, so changed choose
 * flags show the next time a row is bound.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.CouponTypeEntity;

import java.util.List;

public class CouponTypeAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context mContext;
    private List<CouponTypeEntity> couponTypes;

    public CouponTypeAdapter(Context context, List<CouponTypeEntity> list) {
        this.mContext = context;
        this.couponTypes = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        if (couponTypes != null && couponTypes.size() > 0)
            return couponTypes.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return couponTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponTypeViewHolder holder = null;
        // New rows inflate adapter_coupon_type with no parent and keep their holder in the view
        // tag; recycled rows read the holder back.
        if (convertView == null) {
            holder = new CouponTypeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.adapter_coupon_type, null);

            holder.typeText = (TextView) convertView
                    .findViewById(R.id.tv_type);

            convertView.setTag(holder);

        } else {
            holder = (CouponTypeViewHolder) convertView.getTag();
        }
        holder.typeText.setText(couponTypes.get(position).getType());
        // Both colours are set on every bind because a recycled row may still show the other one.
        if (couponTypes.get(position).isChoose()) {
            holder.typeText.setTextColor(mContext.getResources().getColor(R.color.red_color));
        } else {
            holder.typeText.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class CouponTypeViewHolder {
        TextView typeText;
    }
}
