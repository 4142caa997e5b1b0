/*
 * Opens ViewPagerActivity on a status's small images, starting at the tapped position. A status
 * that has a server id uses the network intent, and one without uses the local intent. Both routes
 * pass the same image list.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalvanor.qgy.entity.DynamicListEntity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicFragment.StatusAdapter adapter;
    final DynamicListEntity.DataBean.StatusListBean status;

    ImageItemClickListener(DynamicFragment.StatusAdapter adapter,
            DynamicListEntity.DataBean.StatusListBean status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // SendDynamicCallback sets the status id only after a successful publish, so a null id
        // marks a post that is still held locally.
        if (this.status.getStatusId() != null) {
            Intent intent = ViewPagerActivity.newNetworkIntent(
                    adapter.getContext(),
                    (ArrayList) status.getStatusSmallImgs(), position);
            adapter.getContext().startActivity(intent);
        } else {
            Intent intent = ViewPagerActivity.newLocalIntent(adapter
                    .getContext(), (ArrayList) status.getStatusSmallImgs(),
                    position);
            adapter.getContext().startActivity(intent);
        }
    }
}
