/*
 * Opens ViewPagerActivity on one post's image list, starting at the tapped grid index i.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.DynamicListEntity;

import java.util.ArrayList;

class MyShowImageClickListener implements AdapterView.OnItemClickListener {
    final MyShowActivity.StatusAdapter outer;
    final DynamicListEntity.DataBean.StatusListBean status;

    MyShowImageClickListener(MyShowActivity.StatusAdapter statusAdapter, DynamicListEntity.DataBean.StatusListBean statusListBean) {
        outer = statusAdapter;
        status = statusListBean;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A post with a status id opens its images through the network intent; a post without one
        // opens them through the local intent.
        if (status.getStatusId() != null) {
            // The raw ArrayList cast needs getStatusSmallImgs to return an ArrayList at runtime;
            // any other List type throws ClassCastException.
            Intent intent = ViewPagerActivity.newNetworkIntent(outer.getContext(), (ArrayList) status.getStatusSmallImgs(), i);
            outer.getContext().startActivity(intent);
        } else {
            Intent intent = ViewPagerActivity.newLocalIntent(outer.getContext(), (ArrayList) status.getStatusSmallImgs(), i);
            outer.getContext().startActivity(intent);
        }
    }
}
