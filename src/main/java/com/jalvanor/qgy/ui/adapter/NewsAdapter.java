/*
 * Backs a ListView of news entries that the hosting activity fills through setNews and extends
 * through appendNews. Both of these call notifyDataSetChanged so the list re-queries getCount and
 * getView. getView recycles row views and keeps a NewsViewHolder in each view's tag, so child
 * lookups happen once per inflated row. Each bind loads the banner image and sets the title and
 * description. It also installs a NewsClickListener that opens the news detail screen from
 * mActivity.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.News;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    Activity mActivity;
    private List<News> newsList;
    private LayoutInflater mInflater;

    public NewsAdapter(Activity activity) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Keeps the caller's list by reference; appendNews later adds into this same list, so it must
     * be a list that supports addAll.
     */
    public void setNews(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    /**
     * Requires setNews to have run first, because it adds into the stored list rather than
     * creating one.
     */
    public void appendNews(List<News> newsList) {
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports zero rows until setNews supplies a list, so the adapter can be attached before
        // data arrives.
        return newsList != null ? newsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.news_list_item,
                    parent, false);

            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        holder.bind(newsList.get(position));
        return convertView;
    }


    class NewsViewHolder {

        // Owning adapter, used by the click listener
        final NewsAdapter adapter = NewsAdapter.this;

        private LinearLayout rootLayout;
        private ImageView bannerView;
        private TextView titleView;
        private TextView descView;


        public NewsViewHolder(View root) {
            rootLayout = (LinearLayout) root.findViewById(R.id.root_layout);

            bannerView = (ImageView) root.findViewById(R.id.iv_item_news_banner);

            titleView = (TextView) root.findViewById(R.id.tv_item_news_title);
            descView = (TextView) root.findViewById(R.id.tv_item_news_desc);

        }

        public void bind(News news) {

            ImageLoader.getInstance().displayImage(news.getNewsImageUrl(), bannerView);

            titleView.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());
            descView.setText(news.getNewsDesc() == null ? "" : news.getNewsDesc());

            // A new listener is made on each bind because holders are reused across positions, and
            // the click must open the item currently shown.
            rootLayout.setOnClickListener(new NewsClickListener(this, news));
        }

    }
}
