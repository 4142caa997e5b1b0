/*
 * Lists games in the game center, binding each row's image, name, description and a button whose
 * label depends on whether the game has a download link. setGameList replaces the games and
 * appendGames extends them, each followed by a redraw. getGames returns the same list instance the
 * adapter uses.
 */
package com.jalvanor.qgy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.Game;
import com.jalvanor.qgy.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 游戏中心
 * 
 */
public class GameAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Null until setGameList; getCount then reports zero rows, and appendGames needs a list set
	 * first.
	 */
	private List<Game> games;

	private LayoutInflater mInflater;

	public GameAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return games == null ? 0 : games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameViewHolder holder;

		// A holder is built once per inflated row and kept in the view tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.game_center_list_item,
					null, false);
			holder = new GameViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GameViewHolder) convertView.getTag();
		}

		holder.bind(games.get(position));
		return convertView;
	}

	public List<Game> getGames() {
		return games;
	}

	public void setGameList(List<Game> games) {
		// The caller's list is kept, not copied, so appendGames also grows that list.
		this.games = games;
		notifyDataSetChanged();
	}

	public void appendGames(List<Game> games) {
		this.games.addAll(games);
		notifyDataSetChanged();
	}

	private class GameViewHolder {
		ImageView gameImage;
		TextView nameText;
		TextView descText;
		Button detailButton;

		public GameViewHolder(View convertView) {
			gameImage = (ImageView) convertView.findViewById(R.id.game_iv);
			nameText = (TextView) convertView.findViewById(R.id.game_name_tv);
			descText = (TextView) convertView.findViewById(R.id.game_desc_tv);
			detailButton = (Button) convertView.findViewById(R.id.detail_btn);
		}

		public void bind(Game game) {
			LogUtil.debug("game.getGameBigImageUrlList:"
					+ game.getBigImgUrl());

			// Only the first big image URL is loaded; an empty list loads nothing.
			if (game.getBigImgUrl().size() > 0) {
				ImageLoader.getInstance().displayImage(game.getBigImgUrl().get(0), gameImage);
			}

			// Null name or description becomes an empty string.
			nameText.setText(game.getGameName() == null ? "" : game
					.getGameName());
			descText.setText(game.getGameDesc() == null ? "" : game
					.getGameDesc());

			// TextUtils.isEmpty treats null and "" alike, so either labels the button "open"; any
			// other link labels it "detail".
			if (TextUtils.isEmpty(game.getDownloadLink())) {
				detailButton.setText(mContext.getString(R.string.open));
			} else {
				detailButton.setText(mContext.getString(R.string.detail));
			}
		}
	}
}
