/*
 * A list adapter for goods search results built on BaseListAdapter. Each row shows the item's
 * image, name, description, integral price and exchange count, plus an optional discount block and
 * a voucher range. Rows are recycled, so every optional part is set in both of its branches and
 * nothing carries over from the row's previous item.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.IntegralSearchResultEntity;
import com.jalvanor.qgy.utils.StringUtils;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 积分搜索结果列表
 */
public class IntegralSearchResultAdapter extends BaseListAdapter<IntegralSearchResultEntity.DataBean.GoodsListBean>{
    public IntegralSearchResultAdapter(List<IntegralSearchResultEntity.DataBean.GoodsListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated against parent without being attached, so it gets the parent's
        // layout params.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.integral_classify_content_list, parent, false);
        }
        //标题
        TextView tv_title = findView(convertView, R.id.tv_title_goods);
        //内容
        TextView tv_content = findView(convertView, R.id.tv_content_goods);
        //加气豆数量
        TextView tv_qidou_count = findView(convertView, R.id.tv_integral_qidou_cuont);
        //已兑换数量
        TextView tv_yidui_count = findView(convertView, R.id.tv_yidui_count_goods);
        //折扣布局
        LinearLayout discount_layout = findView(convertView, R.id.lin_discount);
        //折扣加气豆
        TextView iv_discount_qd = findView(convertView, R.id.tv_discount_qd);
        //折扣文字
        TextView iv_discount_num = findView(convertView, R.id.tv_discount_num);
        //商品图片
        ImageView iv_classify = findView(convertView, R.id.iv_goods_content_list);
        //范围
        TextView tv_range = findView(convertView, R.id.tv_range);
        //得到对应的数据
        IntegralSearchResultEntity.DataBean.GoodsListBean data = getItem(position) == null ? null : getItem(position);
        // When getItem returns null, the row is returned as it was and still holds the last item
        // bound to it.
        if (data != null){
            //加载图片
            iv_classify.setTag(data.getGoodsImg());
            ImageLoader.getInstance().displayImage(data.getGoodsImg(), iv_classify);
            //内容
            tv_content.setText(data.getGoodsDesc());
            //标题
            tv_title.setText(data.getGoodsName());
            //加气豆数量
            tv_qidou_count.setText(String.valueOf(data.getIntegral()));
            //已兑换数量
            tv_yidui_count.setText(String.valueOf(data.getExchangeNum()));

            //折扣加气豆是否存在
            if(StringUtils.isNotEmpty(data.getDiscountDisplay())){
                discount_layout.setVisibility(View.VISIBLE);
                iv_discount_num.setVisibility(View.VISIBLE);
                //折扣文字
                iv_discount_num.setText(data.getDiscountDisplay());
                //折扣加气豆数量
                iv_discount_qd.setText(data.getDiscountIntegral());
                //中间横线
                tv_qidou_count.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                // INVISIBLE keeps the discount block's space in the layout, while GONE removes the
                // discount text from it.
                discount_layout.setVisibility(View.INVISIBLE);
                iv_discount_num.setVisibility(View.GONE);
                // This clears a strike-through that a reused row may still carry from a discounted
                // item.
                tv_qidou_count.getPaint().setFlags(0);
            }

            //是否有可用代金券
            if(StringUtils.isNotEmpty(data.getVoucherId())){
                tv_range.setVisibility(View.VISIBLE);
                //判断范围
                if(StringUtils.isNotEmpty(data.getVoucherShopRange())){
                    tv_range.setText(data.getVoucherShopRange() + "km");
                } else {
                    tv_range.setText("");
                }
            }else{
                tv_range.setVisibility(View.GONE);
            }


        }
        return convertView;
    }
}
