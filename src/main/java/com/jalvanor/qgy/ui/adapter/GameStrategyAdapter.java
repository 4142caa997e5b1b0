/*
 * Shows a list of News in news_list_item rows. setNewsList swaps the list and refreshes, and
 * getCount sizes it. getView inflates or reuses a row, keeps a NewsViewHolder in its tag and calls
 * bind. bind fills the banner, title and description and attaches a NewsItemClickListener that
 * carries the holder and the item.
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

/**
 * List adapter for news rows. Each row opens GameStrategyDetailActivity.
 */
public class GameStrategyAdapter extends BaseAdapter {

    /**
     * Also backs mInflater, so rows are inflated from this activity's context.
     */
    Activity mActivity;
    private List<News> newsList;
    private LayoutInflater mInflater;

    public GameStrategyAdapter(Activity activity) {
        this.mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Keeps the caller's list by reference and refreshes. Null is allowed and shows no rows.
     */
    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached without data.
        return newsList != null ? newsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getView reads newsList directly and does not go through this method or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the layout params from
            // news_list_item.
            convertView = mInflater.inflate(R.layout.news_list_item, parent, false);
            holder = new NewsViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else holder = (NewsViewHolder) convertView.getTag();
        // Position is below getCount, so newsList is non-null here.
        holder.bind(newsList.get(position));
        return convertView;
    }

    /**
     * Inner class, so listeners reach the activity through adapter.
     */
    class NewsViewHolder {
        /**
         * Names the outer instance explicitly so NewsItemClickListener can read it from the
         * holder.
         */
        final GameStrategyAdapter adapter = GameStrategyAdapter.this;
        private LinearLayout rootLayout;
        private ImageView bannerImage;
        private TextView titleText;
        private TextView descText;

        public NewsViewHolder(View view) {
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            bannerImage = (ImageView) view.findViewById(R.id.iv_item_news_banner);
            titleText = (TextView) view.findViewById(R.id.tv_item_news_title);
            descText = (TextView) view.findViewById(R.id.tv_item_news_desc);
        }

        /**
         * Runs for fresh and recycled rows alike, so every field and the click listener are reset
         * here. A null title or description shows as empty.
         */
        public void bind(final News news) {
            // ImageLoader.getInstance must have its configuration set before displayImage is
            // called. The URL is passed to the loader as it is.
            ImageLoader.getInstance().displayImage(news.getNewsImageUrl(), bannerImage);
            titleText.setText(news.getNewsTitle() == null ? "" : news.getNewsTitle());
            descText.setText(news.getNewsDesc() == null ? "" : news.getNewsDesc());
            // A new listener is made on each bind, so a recycled row opens the news it shows now.
            rootLayout.setOnClickListener(new NewsItemClickListener(NewsViewHolder.this, news));
        }
    }
}
