/*
 * A list adapter that shows each string in a text row and marks the row at selectedIndex with a
 * highlight colour and a check drawable on its right. Rows are recycled through a ViewHolder kept
 * in each row view's tag.
 */
package com.jalvanor.qgy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;

import java.util.List;

/**
 * 下拉菜单的ListView适配器
 */
public class GirdDropDownAdapter extends BaseAdapter {
	
	private Context context;
	private List<String> list;
	private int selectedIndex = 0;

	public GirdDropDownAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}
	
	/**
	 * Redraws the list so the new highlight shows at once; -1 turns off restyling.
	 */
	public void setSelectedIndex(int newSel) {
		selectedIndex = newSel;
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null for every position, so callers must read entries from the list themselves.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int id) {
		return id;
	}
	static class ViewHolder {
		@Bind(R.id.tv_popup_window_item)
        TextView mText;
		ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }

	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.integral_classify_list_item_pop, null);
			holder = new ViewHolder(convertView);
            convertView.setTag(holder);
		}
		bindItem(position,holder);
		return convertView;
	}
	private void bindItem(int position,ViewHolder holder){
		
		holder.mText.setText(list.get(position));
		// With -1 neither branch runs, so a recycled row keeps whatever colour and drawable it
		// last had.
		if(selectedIndex != -1) {
			if (selectedIndex == position) {
				holder.mText.setTextColor(context.getResources().getColor(R.color.tv_border));
				holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_shop_choose), null);
			}
			else {
				holder.mText.setTextColor(context.getResources().getColor(R.color.result_view));
				holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
	}
}
