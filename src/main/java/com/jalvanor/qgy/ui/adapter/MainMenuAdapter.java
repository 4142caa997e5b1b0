/*
 * Feeds the home-page menu grid from a list of MainMenu items, each showing a drawable resource as
 * its icon and a title, and uses the same home_gridview_item layout as the category grid. Cells
 * are recycled through a MainMenuViewHolder kept as the view tag, so lookups happen once per
 * inflated cell and bind refreshes the content for each position.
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
import com.jalvanor.qgy.entity.MainMenu;

import java.util.List;

/**
 * 首页菜单Adapter
 *
 */
public class MainMenuAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<MainMenu> menus;

    public MainMenuAdapter(Context context, List<MainMenu> menus) {
        this.menus = menus;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Treats a null menu list as empty, so the grid shows no cells.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MainMenuViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.home_gridview_item, null);
            holder = new MainMenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MainMenuViewHolder) convertView.getTag();
        }

        holder.bind(position, menus.get(position));
        return convertView;
    }


    private static class MainMenuViewHolder {

        ImageView icon;

        TextView title;

        public MainMenuViewHolder(View view){
            icon = (ImageView) view.findViewById(R.id.item_iv);
            title = (TextView) view.findViewById(R.id.item_tv);

        }

        public void bind(int position, MainMenu mainMenu) {
            // getIcon is used as a drawable resource id and set as the background, not as a URL,
            // so no image loader is involved here.
            icon.setBackgroundResource(mainMenu.getIcon());
            title.setText(mainMenu.getTitle() == null ? "" : mainMenu.getTitle());
        }
    }

}
