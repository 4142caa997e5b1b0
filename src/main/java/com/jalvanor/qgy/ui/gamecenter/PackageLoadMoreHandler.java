/*
 * Load-more callback for PackageSearchFragment. When the footer asks for more, it posts a
 * PackageLoadMoreTask on the fragment's load-more container, which View.postDelayed runs on the UI
 * thread 500 ms later.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.widget.loadmore.LoadMoreContainer;
import com.jalvanor.qgy.widget.loadmore.LoadMoreHandler;

class PackageLoadMoreHandler implements LoadMoreHandler{
    final PackageSearchFragment fragment;

    PackageLoadMoreHandler(PackageSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.mLoadMoreListViewContainer.postDelayed(new PackageLoadMoreTask(this), 500);
    }
}
