package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.account.LocalDataDao;
import com.jalvanor.qgy.entity.MyMessage;
import com.jalvanor.qgy.utils.AppCommonUtils;

import java.util.List;

/**
 * 信息中心 -我的信息adapter
 * 
 * 
 */
public class MyMessageAdapter extends BaseAdapter {
	Activity mActivity;
	private List<MyMessage> messages;
	private LayoutInflater mInflater;
	LocalDataDao messageStore;

	public MyMessageAdapter(Activity activity) {
		mActivity = activity;
		this.mInflater = LayoutInflater.from(activity);
		if (messageStore == null) {
			messageStore = new LocalDataDao(activity);
		}
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_message_list_item, null);
			holder = new MessageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		holder.bind(messages.get(position));
		return convertView;
	}

	class MessageViewHolder {
		// 所属的adapter，供点击监听使用
		final MyMessageAdapter adapter = MyMessageAdapter.this;
		LinearLayout rootLayout;
		ImageView messageIcon;
		TextView flagView;
		TextView titleView;
		TextView contentView;
		TextView timeView;

		public MessageViewHolder(View view) {
			rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
			messageIcon = (ImageView) view.findViewById(R.id.message_iv);
			flagView = (TextView) view.findViewById(R.id.message_flag_tv);
			titleView = (TextView) view.findViewById(R.id.message_title_tv);
			contentView = (TextView) view.findViewById(R.id.message_content_tv);
			timeView = (TextView) view.findViewById(R.id.message_time_tv);
		}

		public void bind(MyMessage message) {
			if (message != null) {
				String title = "";
				String content = "";
				if ("1".equals(message.getMsgType())) {// 交易信息
					messageIcon.setBackgroundResource(R.drawable.personal_news_jy_cion);
					title = AppCommonUtils.getResString(R.string.jy_xx);// 交易信息
					content = message.getMsgContent() == null ? "" : message.getMsgContent();
				} else if ("2".equals(message.getMsgType())) {// 红包信息
					messageIcon.setBackgroundResource(R.drawable.personal_news_hb_cion);
					title = AppCommonUtils.getResString(R.string.hb_xx);// 红包信息
					content = message.getMsgContent() == null ? "" : message.getMsgContent();
				} else if ("3".equals(message.getMsgType()) || String.valueOf(message.getMsgType()).startsWith("3.")) {// 活动信息，含其子类型
					messageIcon.setBackgroundResource(R.drawable.personal_news_hd_cion);
					title = AppCommonUtils.getResString(R.string.hd_xx);// 活动信息
					content = message.getMsgContent() == null ? "" : message.getMsgContent();
				} else if ("4".equals(message.getMsgType())) {// 系统信息
					messageIcon.setBackgroundResource(R.drawable.personal_news_xt_cion);
					title = AppCommonUtils.getResString(R.string.xt_xx);// 系统信息
					content = message.getMsgContent() == null ? "" : message.getMsgContent();
				}

				titleView.setText(title);
				contentView.setText(content);

				String time = message.getMsgTime();
				if (TextUtils.isEmpty(time)) {
					time = "";
				} else {
					if (time.length() > 16) {
						time = time.substring(0, 16);
					}
				}
				timeView.setText(time);

				if ("1".equals(message.getIsReaded())) {
					flagView.setVisibility(View.GONE);
				} else {
					flagView.setVisibility(View.VISIBLE);
				}

				rootLayout.setTag(R.id.my_message, message);
				rootLayout.setOnClickListener(new MessageClickListener(this));
			}
		}
	}

	/**
	 * 设置信息列表
	 * 
	 * @param messages
	 */
	public void setMessages(List<MyMessage> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

}
