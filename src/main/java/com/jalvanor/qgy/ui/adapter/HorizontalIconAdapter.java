/*
 * Shows one icon per entry of AppConfig.HEAD_PORTRAIT_RES, drawing the entry from
 * HEAD_PORTRAIT_HIGH_RES at the highlighted position instead. The highlighted position is the
 * index given to setSelectIndex or, while that is still -1, the index read from AppPreferences
 * when the adapter is built.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.utils.AppPreferences;

public class HorizontalIconAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	
	/**
	 * Read once in the constructor, so later preference changes do not move the default highlight.
	 */
	private int defaultIndex;
	/**
	 * -1 means no explicit choice yet, which makes getView fall back to defaultIndex.
	 */
	private int selectIndex = -1;

	public HorizontalIconAdapter(Context context) {
		super();
		defaultIndex = AppPreferences.getInstance().getUserHeadPortraitIndex(MyApplication.instance);
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return AppConfig.HEAD_PORTRAIT_RES.length;
	}

	@Override
	public Object getItem(int position) {
		// Items are just their positions; the icon resources are looked up from AppConfig by the
		// same index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconViewHolder holder;
		if (convertView == null) {
			holder = new IconViewHolder();
			convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
			holder.iconIv = (ImageView) convertView.findViewById(R.id.item_iv);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}
		
		// Once a choice is set, defaultIndex is ignored, e.g. selectIndex 2 highlights only row 2
		// even if defaultIndex is 0.
		if(selectIndex != -1){
			if(position == selectIndex){
				holder.iconIv.setBackgroundResource(AppConfig.HEAD_PORTRAIT_HIGH_RES[selectIndex]);
			}else
				holder.iconIv.setBackgroundResource(AppConfig.HEAD_PORTRAIT_RES[position]);
		}else{
			if(position == defaultIndex){
				holder.iconIv.setBackgroundResource(AppConfig.HEAD_PORTRAIT_HIGH_RES[defaultIndex]);
			}else
				holder.iconIv.setBackgroundResource(AppConfig.HEAD_PORTRAIT_RES[position]);
		}
		return convertView;
	}

	private static class IconViewHolder {

		private ImageView iconIv;
	}

	/**
	 * Stores the index only; the highlight moves when the rows are next bound.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public int getSelectIndex(){
		return selectIndex;
	}
}
