/*
 * Shows a list of image folders in a popup window and reports the folder the user taps. The base
 * class receives the folder list and builds the window. initViews binds a ListView to a DirAdapter
 * over that list. initEvents attaches a DirItemClickListener and needs dirListView already
 * assigned by initViews. The chosen folder reaches callers through the listener given to
 * setDirSelectListener.
 */
package com.jalvanor.imagepicker.widget.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DirPopupWindow extends BasePopupWindow<ImageFloder> {

    private ListView dirListView;

    public DirPopupWindow(int width, int height,
                          List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true, datas);
    }

    @Override
    public void init() {

    }

    @Override
    protected void setParams(Object... params) {

    }

    @Override
    public void initViews() {
        dirListView = (ListView) findViewById(R.id.id_list_dir);
        dirListView.setAdapter(new DirAdapter(items, context));
    }

    @Override
    public void initEvents() {
        dirListView.setOnItemClickListener(new DirItemClickListener(this));
    }

    // 回调接口
    public interface DirSelectListener {
        void onDirSelected(ImageFloder floder);
    }

    /**
     * Package-private so DirItemClickListener can read it. It stays null until
     * setDirSelectListener is called, and while it is null, taps do nothing.
     */
    DirSelectListener listener;

    public void setDirSelectListener(DirSelectListener listener) {
        this.listener = listener;
    }

    private class DirAdapter extends BaseListAdapter<ImageFloder> {
        public DirAdapter(List<ImageFloder> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_dir_item, parent, false);
            }
            TextView name = (TextView) findView(convertView, R.id.id_dir_item_name);
            ImageView image = (ImageView) findView(convertView, R.id.id_dir_item_image);
            TextView count = (TextView) findView(convertView, R.id.id_dir_item_count);

            ImageFloder item = getItem(position) == null ? null : getItem(position);
            if (item != null) {
                // Row 0 shows a fixed string resource instead of the folder's name, but its count
                // and cover still come from the item.
                if (position == 0) {
                    name.setText(R.string.sytp);
                } else {
                    name.setText(item.getName());
                }
                count.setText(item.getCount() + "张");
                ImageLoader.getInstance().displayImage("file://" + item.getCoverPath(), image);
            }
            return convertView;
        }
    }
}
