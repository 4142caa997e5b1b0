/*
 * Does the work behind a load request; it is called at most once at a time per container and must
 * finish by calling loadMoreFinish.
 */
package com.jalvanor.qgy.widget.loadmore;

/**
 * Loads the next page when the container asks; the load ends with container.loadMoreFinish.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
