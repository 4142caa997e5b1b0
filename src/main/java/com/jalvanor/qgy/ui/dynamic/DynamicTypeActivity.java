/*
 * Shows a list of status rows, each holding a grid of images loaded by ImageLoader. createIntent
 * stores a type id in the intent under EXTRA_TYPE_ID. initView sets the layout and binds the list
 * and the button, and initData gives the list a DynamicAdapter over two new StatusListBean items.
 * Every row built by DynamicAdapter gets its own PhotoAdapter over three strings, and PhotoAdapter
 * hands each string to ImageLoader as the image URI.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvanor.qgy.R;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.ui.base.BaseActivity;
import com.jalvanor.qgy.widget.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DynamicTypeActivity extends BaseActivity {
    @Bind(R.id.dynamic_list)
    ListView mListView;

    @Bind(R.id.dynamic_add_btn)
    Button mBtn;

    private DynamicAdapter dynamicAdapter;
    /**
     * Extra key shared by createIntent and any code that reads the type id back from the intent.
     */
    public static String EXTRA_TYPE_ID = "type_id";

    public static Intent createIntent(Context context, String typeId) {
        Intent intent = new Intent(context, DynamicTypeActivity.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        return intent;
    }

    @Override
    protected void initView() {
        setMyContentView(R.layout.activity_dynamic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // DynamicAdapter.getView never reads its item, so only the size of this list matters: two
        // entries give two rows.
        List<DynamicListEntity.DataBean.StatusListBean> list = new ArrayList<>();
        list.add(new DynamicListEntity.DataBean.StatusListBean());
        list.add(new DynamicListEntity.DataBean.StatusListBean());
        dynamicAdapter = new DynamicAdapter(list, this);
        mListView.setAdapter(dynamicAdapter);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initBar() {
        getMyActionBar().setTitleText(getString(R.string.qmzww));
    }

    public class DynamicAdapter extends BaseListAdapter<DynamicListEntity.DataBean.StatusListBean> {

        public DynamicAdapter(List<DynamicListEntity.DataBean.StatusListBean> list, Context context) {
            super(list, context);
        }

        /**
         * A recycled row still gets a new PhotoAdapter, which replaces the grid's previous one.
         * The three strings give three grid cells per row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_view, parent, false);
            }
            GridView photosView = findView(convertView,R.id.photos_view);
            TextView typeText = findView(convertView,R.id.type_text);
            List<String> photos = new ArrayList<>();
            photos.add("www.baidu.com");
            photos.add("www.baidu.com");
            photos.add("www.baidu.com");
            PhotoAdapter adapter = new PhotoAdapter(photos,getContext());
            photosView.setAdapter(adapter);
            return convertView;
        }
    }

    /**
     * Each grid cell passes its string to ImageLoader.displayImage as the URI. A null item leaves
     * the recycled cell's image as it was.
     */
    private class PhotoAdapter extends BaseListAdapter<String>{

        public PhotoAdapter(List<String> list, Context context) {
            super(list, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dynamic_phots_item, parent, false);
            }
            ImageView photoImage = findView(convertView, R.id.circle_iamge);
            String photo = getItem(position) == null ? null : getItem(position);
            if (photo != null) {
                ImageLoader.getInstance().displayImage(photo, photoImage);
            }
            return convertView;
        }
    }

}
