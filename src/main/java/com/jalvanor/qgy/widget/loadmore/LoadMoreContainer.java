/*
 * Sets the contract between a paging list view and its LoadMoreHandler: the container asks for a
 * page, and the handler reports back through loadMoreFinish whether the list is empty and whether
 * more pages remain.
 */
package com.jalvanor.qgy.widget.loadmore;

import android.widget.AbsListView;

/**
 * A view that asks its LoadMoreHandler for the next page when its list is scrolled to the end, and
 * is told through loadMoreFinish how that load ended.
 */
public interface LoadMoreContainer {

    void setShowLoadingForFirstPage(boolean showLoading);

    void setOnScrollListener(AbsListView.OnScrollListener listener);

    void setLoadMoreHandler(LoadMoreHandler handler);

    /**
     * @param emptyResult the list has no items at all
     * @param hasMore     the server has a further page
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
