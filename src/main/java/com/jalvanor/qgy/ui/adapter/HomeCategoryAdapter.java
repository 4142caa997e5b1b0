/*
 * Feeds a grid of home-page categories, where each cell shows a category image loaded through the
 * Universal Image Loader singleton and the category name. getView reuses cells by storing a
 * HomeCategoryViewHolder as the cell's tag, so inflation and the findViewById lookups run once per
 * cell and bind only refreshes the content. The list is held by reference as given to the
 * constructor.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.HomeDataNewEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * 首页-分类adapter
 */
public class HomeCategoryAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<HomeDataNewEntity.HomeCategory> categories;

	public HomeCategoryAdapter(Context context, List<HomeDataNewEntity.HomeCategory> categories) {
		this.categories = categories;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty grid rather than failing.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeCategoryViewHolder holder;
		
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.home_gridview_item, null);
			holder = new HomeCategoryViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HomeCategoryViewHolder) convertView.getTag();
		}

		// Bind runs on both new and recycled cells, so a reused cell gets this position's image
		// and name instead of the previous one's.
		holder.bind(position, categories.get(position));
		return convertView;
	}

	private static class HomeCategoryViewHolder {

		ImageView icon;

		TextView title;

		public HomeCategoryViewHolder(View view){
			icon = (ImageView) view.findViewById(R.id.item_iv);
			title = (TextView) view.findViewById(R.id.item_tv);

		}

		public void bind(int position, HomeDataNewEntity.HomeCategory category) {
			ImageLoader.getInstance().displayImage(category.getCategoryImgUrl(), icon);
			title.setText(category.getCategoryName() == null ? "" : category.getCategoryName());
		}
	}

}
