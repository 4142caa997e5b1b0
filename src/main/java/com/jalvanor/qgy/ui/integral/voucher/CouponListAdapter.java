/*
 * RecyclerView adapter for a list of voucher coupons. Each row shows the name, code and expiry
 * date and is styled by coupon status. It also gets handlers that open a QR dialog, copy the code
 * from the copy button or the code text, and, if a listener is set, report row clicks to an
 * OnItemClickListener. setData only swaps the list and does not notify the view, so callers must
 * trigger a refresh themselves.
 */
package com.jalvanor.qgy.ui.integral.voucher;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.ui.my.entity.CouponDetailEntity;

import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {
    /**
     * This is null until setData is called; getItemCount reports 0 then, so no row binds against
     * it.
     */
    private List<CouponDetailEntity> coupons;
    Context mContext;
    /**
     * Only rows bound while this is non-null get a row click handler, so it must be set before
     * rows bind.
     */
    OnItemClickListener itemClickListener;

    /**
     * Callback for whole-row clicks; it receives the row view and the row's current adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CouponListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<CouponDetailEntity> couponList) {
        coupons = couponList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCouponHolder(viewGroup, i);
    }

    public CouponViewHolder createCouponHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every row uses adapter_voucher_list, inflated without
        // attaching so the RecyclerView can add it.
        return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_voucher_list, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCoupon((CouponViewHolder) viewHolder, i);
    }

    public void bindCoupon(CouponViewHolder holder, int i) {
        CouponDetailEntity couponDetailEntity = coupons.get(i);
        holder.voucherName.setText(couponDetailEntity.getVoucherName());
        holder.couponCode.setText(couponDetailEntity.getCouCode());
        holder.expireTime.setText(couponDetailEntity.getExpireTime());
        // Statuses 2, 3 and 4 each get their own text colour and backgrounds; any other status
        // leaves whatever styling the recycled holder last had.
        if (couponDetailEntity.getStatus() == 2) {
            holder.couponCode.setTextColor(mContext.getResources().getColor(R.color.red_color));
            holder.qrCodeView.setTextColor(mContext.getResources().getColor(R.color.red_color));
            holder.qrCodeView.setBackgroundResource(R.drawable.round_corner_selected_city_bg);
            holder.voucherLayout.setBackgroundResource(R.drawable.personal_code_wsy_bj);
        } else if (couponDetailEntity.getStatus() == 3) {
            holder.couponCode.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            holder.qrCodeView.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            holder.qrCodeView.setBackgroundResource(R.drawable.round_corner_unselect_city_bg);
            holder.voucherLayout.setBackgroundResource(R.drawable.personal_code_ysy_bj);
        } else if (couponDetailEntity.getStatus() == 4) {
            holder.couponCode.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            holder.qrCodeView.setTextColor(mContext.getResources().getColor(R.color.gray_color));
            holder.qrCodeView.setBackgroundResource(R.drawable.round_corner_unselect_city_bg);
            holder.voucherLayout.setBackgroundResource(R.drawable.personal_code_ygq_bj);
        }

        // New listeners are made on every bind so each captures this row's coupon, replacing the
        // ones from the holder's previous row.
        holder.qrCodeView.setOnClickListener(new CouponShareClickListener(this, couponDetailEntity));

        holder.copyButton.setOnClickListener(new CopyButtonListener(this, couponDetailEntity));

        holder.couponCode.setOnClickListener(new CouponCodeClickListener(this, couponDetailEntity));

        // The row handler reads the holder's position when clicked rather than i, so it stays
        // correct after items move.
        if(itemClickListener!=null) {
            holder.itemView.setOnClickListener(new ItemButtonListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        if (coupons != null && coupons.size() > 0) {
            return coupons.size();
        } else {
            return 0;
        }
    }
}
