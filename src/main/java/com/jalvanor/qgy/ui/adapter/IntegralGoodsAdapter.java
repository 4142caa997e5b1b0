/*
 * List adapter for points-exchange goods. setGoodsList replaces the list and appendGoodsList adds
 * to it, and both trigger a redraw. Each row is inflated once from integral_classify_content_list
 * and reused through a holder kept in the view tag. bind fills the image, name, description,
 * points and exchange count. When the item has discount text, it also shows a discount section and
 * strikes through the regular points figure.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralGoodsAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Null until setGoodsList is called. The adapter keeps the caller's list object itself, so
     * appendGoodsList grows that same list.
     */
    private List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList;

    public IntegralGoodsAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        IntegralSearchResultEntity.DataBean.GoodsListBean currentGoods = goodsList.get(position);
        // The item is fetched before recycling is considered. A null element returns null at once,
        // without inflating or binding a row.
        if (currentGoods == null) return null;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.integral_classify_content_list, null);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (GoodsViewHolder) convertView.getTag();
        holder.bind(currentGoods);
        return convertView;
    }

    public List<IntegralSearchResultEntity.DataBean.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void appendGoodsList(List<IntegralSearchResultEntity.DataBean.GoodsListBean> goodsList) {
        // Needs an earlier setGoodsList with a non-null list, because addAll is called on the
        // stored list and would throw NullPointerException on null.
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    private class GoodsViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView descView;
        TextView integralView;
        TextView exchangeView;
        LinearLayout discountLayout;
        TextView discountIntegralView;
        TextView discountNumView;

        public GoodsViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.iv_goods_content_list);
            titleView = (TextView) view.findViewById(R.id.tv_title_goods);
            descView = (TextView) view.findViewById(R.id.tv_content_goods);
            integralView = (TextView) view.findViewById(R.id.tv_integral_qidou_cuont);
            exchangeView = (TextView) view.findViewById(R.id.tv_yidui_count_goods);
            discountLayout = (LinearLayout) view.findViewById(R.id.lin_discount);
            discountIntegralView = (TextView) view.findViewById(R.id.tv_discount_qd);
            discountNumView = (TextView) view.findViewById(R.id.tv_discount_num);
        }

        public void bind(IntegralSearchResultEntity.DataBean.GoodsListBean currentGoods) {
            imageView.setTag(currentGoods.getGoodsImg());
            ImageLoader.getInstance().displayImage(currentGoods.getGoodsImg(), imageView);
            titleView.setText(currentGoods.getGoodsName());
            descView.setText(currentGoods.getGoodsDesc());
            integralView.setText(String.valueOf(currentGoods.getIntegral()));
            exchangeView.setText(String.valueOf(currentGoods.getExchangeNum()));
            // Both branches set visibility and paint flags, because a recycled row bound to a
            // discounted item would otherwise keep its discount section and strike-through when
            // showing a plain one.
            if (StringUtils.isNotEmpty(currentGoods.getDiscountDisplay())) {
                discountLayout.setVisibility(View.VISIBLE);
                discountNumView.setVisibility(View.VISIBLE);
                discountNumView.setText(currentGoods.getDiscountDisplay());
                discountIntegralView.setText(currentGoods.getDiscountIntegral());
                // setFlags replaces every paint flag with strike-through alone. The else branch
                // resets the flags to 0, which clears the line again.
                integralView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            } else {
                // INVISIBLE keeps the discount section's space in the row layout, while the
                // discount number uses GONE and takes no space.
                discountLayout.setVisibility(View.INVISIBLE);
                discountNumView.setVisibility(View.GONE);
                integralView.getPaint().setFlags(0);
            }
        }
    }
}
