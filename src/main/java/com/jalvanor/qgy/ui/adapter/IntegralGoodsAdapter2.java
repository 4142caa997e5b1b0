/*
 * Supplies rows for a list of integral goods, each showing the goods image loaded through
 * Universal Image Loader, the name and the integral value. The backing list comes in through
 * setGoodsList or grows through appendGoods, and both notify the list view so it calls getCount
 * and getView again. getView reuses a recycled row when one is given and keeps that row's child
 * views in a ViewHolder stored as the row's tag.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.IntegralGoods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IntegralGoodsAdapter2 extends BaseAdapter {
	private Activity mActivity;
	private List<IntegralGoods> goodsList;
	private LayoutInflater mInflater;

	public IntegralGoodsAdapter2(Activity context) {
		mActivity = context;
		mInflater = LayoutInflater.from(mActivity);
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty, so the list view asks for no rows.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntegralGoods integralGoods = goodsList.get(position);
		if (integralGoods == null)
			return null;
		ViewHolder viewHolder = null;

		if (convertView == null) {
			// Inflating with a null parent drops the layout_ attributes of the item's root
			// element, and the lint warning about that is suppressed above.
			convertView = mInflater.inflate(R.layout.integral_goods_list_item,
					null, false);
			viewHolder = new ViewHolder(convertView);
			// The tag lets a recycled row skip these findViewById lookups the next time it is
			// used.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.bind(integralGoods);

		return convertView;
	}

	public List<IntegralGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<IntegralGoods> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}
	
	public void appendGoods(List<IntegralGoods> moreGoodsList) {
    	// Precondition: setGoodsList has already been called with a list that accepts addAll. The
    	// new items go into that same list object the caller passed in.
    	goodsList.addAll(moreGoodsList);
		notifyDataSetChanged();

	}

	public void refresh() {
		notifyDataSetChanged();
	}
    
	private class ViewHolder {
		ImageView goodsImage;
		TextView nameText, countText;
		Button exchangeButton;
		LinearLayout rootLayout;

		public ViewHolder(View convertView) {
			goodsImage = (ImageView) convertView
					.findViewById(R.id.integral_goods_iv);
			nameText = (TextView) convertView
					.findViewById(R.id.integral_goods_name_tv);
			countText = (TextView) convertView
					.findViewById(R.id.integral_goods_count_tv);
			exchangeButton = (Button) convertView
					.findViewById(R.id.immediately_exchange_btn);
			rootLayout = (LinearLayout) convertView
					.findViewById(R.id.root_layout);
		}

		public void bind(IntegralGoods integralGoods) {
			// The URL is also stored as the image view's tag, which ties the reused view to the
			// image this row now wants.
			goodsImage.setTag(integralGoods.getGoodsImg());
			ImageLoader.getInstance().displayImage(
					integralGoods.getGoodsImg(), goodsImage);
			nameText.setText((integralGoods.getGoodsName() == null ? ""
					: integralGoods.getGoodsName()));
			// String concatenation makes setText receive text. An int passed alone would be taken
			// as a string resource id.
			countText.setText(integralGoods.getIntegral() + "");
		}
	}

}
