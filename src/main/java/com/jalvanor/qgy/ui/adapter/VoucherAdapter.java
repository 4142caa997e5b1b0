/*
 * Shows voucher cards in a RecyclerView from a list given to setData. Each bind writes the title,
 * expiry, amount and a spend-limit line, and attaches a new VoucherClickListener holding that
 * voucher, which reads mContext back from the adapter.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HomeindexPopupCoupon;
import com.jalvanor.qgy.utils.StringUtils;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherViewHolder> {

    Context mContext;

    private List<HomeindexPopupCoupon.Voucher> vouchers;

    public VoucherAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * Only replaces the reference; the caller has to notify the adapter for the change to appear.
     */
    public void setData(List<HomeindexPopupCoupon.Voucher> vouchers) {

        this.vouchers = vouchers;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new VoucherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_weal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder viewHolder, int position) {

        final HomeindexPopupCoupon.Voucher voucher = vouchers.get(position);
        viewHolder.nameText.setText(voucher.getTitle());
        viewHolder.dateText.setText("有效期至" + voucher.getExpire());
        viewHolder.moneyText.setText("￥" + voucher.getAmount());

        // An empty limit shows the fixed no-limit text, while a limit of "100" shows "满100可用".
        if (StringUtils.isNotEmpty(voucher.getLimitAmount())) {
            viewHolder.useInfoText.setText("满" + voucher.getLimitAmount() + "可用");
        } else {
            viewHolder.useInfoText.setText("全套餐可使用");
        }

        viewHolder.toUseLayout.setOnClickListener(new VoucherClickListener(this, voucher));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can be attached before setData is called.
        if (vouchers != null && vouchers.size() > 0) {
            return vouchers.size();
        } else {
            return 0;
        }
    }
}
