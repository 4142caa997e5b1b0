/*
 * A grid adapter that shows each GuessYouLike as an image loaded through Universal Image Loader,
 * with its title over a translucent band. setGuessYouLikes replaces the list and refreshes the
 * grid. getView recycles rows through a ViewHolder and marks the row at selectedPosition as
 * selected.
 */
package com.jalvanor.qgy.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.GuessYouLike;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 猜你喜欢页面grid的adapter
 */

public class GuessYouLikeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<GuessYouLike> guessYouLikes;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;// 选中的位置

    public GuessYouLikeAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return guessYouLikes == null ? 0 : guessYouLikes.size();
    }

    @Override
    public Object getItem(int position) {
        return guessYouLikes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.acitivities_guess_you_like_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(guessYouLikes.get(position));
        //设置item的选中状态
        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        return convertView;
    }

    /**
     * 设置选中的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    static class ViewHolder {
        FrameLayout rootLayout;
        ImageView imageView;
        TextView titleView;

        public ViewHolder(View itemView) {
            rootLayout = (FrameLayout) itemView.findViewById(R.id.root_flayout);
            imageView = (ImageView) itemView.findViewById(R.id.item_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_name_tv);
        }

        public void bind(GuessYouLike guessYouLike) {
            imageView.setTag(guessYouLike.getImageUrl());
            ImageLoader.getInstance().displayImage(
                    guessYouLike.getImageUrl(), imageView);
            // Alpha 75 of 255 gives black at about 29% opacity; a null title is shown as empty
            // text.
            titleView.setBackgroundColor(Color.argb(75, 0, 0, 0));
            titleView.setText(guessYouLike.getTitle() == null ? "" : guessYouLike.getTitle());
            // The item is stored on the root layout under R.id.guess_you_like, and each bind sets
            // a new click listener built from this holder.
            rootLayout.setTag(R.id.guess_you_like, guessYouLike);
            rootLayout.setOnClickListener(new GuessYouLikeClickListener(this));


        }
    }


    public void setGuessYouLikes(List<GuessYouLike> guessYouLikes) {
        this.guessYouLikes = guessYouLikes;
        notifyDataSetChanged();
    }

}
