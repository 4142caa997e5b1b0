/*
 * Opens DynamicDetailActivity for a status when one of its grid images is tapped. It passes the
 * status object and the "arg_list" marker; the tapped position is not used.
 */
package com.jalvanor.qgy.ui.dynamic;

import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.widget.NoScrollGridView;

class ImageGridClickListener implements NoScrollGridView.ImageClickListener {
    final DynamicFragment.StatusAdapter adapter;
    final DynamicListEntity.DataBean.StatusListBean status;

    ImageGridClickListener(DynamicFragment.StatusAdapter adapter,
            DynamicListEntity.DataBean.StatusListBean status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public boolean onImageClick(int position) {
        adapter.fragment.startActivity(DynamicDetailActivity.createIntent(
                adapter.fragment.getActivity(), status, "arg_list"));
        // Returns false to the grid's image listener; how that value is used is up to
        // NoScrollGridView.
        return false;
    }
}
