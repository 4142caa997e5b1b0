/*
 * Applies a news search reply to SearchNewsFragment. The requestCode fixed at construction picks
 * the handling: 547 replaces the list and adapter, and 546 appends to the existing list. Both
 * success and Volley errors finish the pull-to-refresh header, so that spinner is never left
 * running.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.SearchNewsResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class SearchNewsResponseListener implements BaseRequest.ResponseListener {
    final SearchNewsFragment fragment;
    final int requestCode;

    SearchNewsResponseListener(SearchNewsFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // The request must parse into SearchNewsResultEntity, or this cast throws
        // ClassCastException.
        SearchNewsResultEntity newsResultEntity = (SearchNewsResultEntity) response;
        handleEntity(newsResultEntity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // On a network error the list stays as it was.
        fragment.mPtrFrameLayout.refreshComplete();
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    /**
     * Only code "1" counts as success. Any other code toasts the message and ends the refresh
     * header and footer. A null list shows the no-result layout for either code.
     */
    public void handleEntity(SearchNewsResultEntity newsResultEntity) {
        if (newsResultEntity.getCode().equals("1")) {
            // A null list ends the refresh but leaves the load-more footer as it is.
            if (newsResultEntity.getData().getNewsList() == null) {
                fragment.showEmptyView();
                fragment.mPtrFrameLayout.refreshComplete();
            } else {
                if (requestCode == 547) {
                    // Takes the response list itself, so the adapter and later addAll calls share
                    // one list.
                    fragment.newsList = newsResultEntity.getData().getNewsList();
                    // An empty list only shows the empty view; the adapter is not replaced.
                    if (fragment.newsList.size() == 0) {
                        fragment.showEmptyView();
                    } else {
                        fragment.newsList = newsResultEntity.getData().getNewsList();
                        fragment.newsAdapter = fragment.new NewsAdapter(fragment.newsList, fragment.getActivity());
                        fragment.mListView.setAdapter(fragment.newsAdapter);
                    }
                    // The footer is finished the same way whether or not the page was empty.
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                } else if (requestCode == 546) {
                    // An empty appended page finishes with a different second flag than a filled
                    // one.
                    if (newsResultEntity.getData().getNewsList().size() == 0) {
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        // Needs newsAdapter from an earlier first-page response. The list is
                        // mutated in place, so notifyDataSetChanged is enough.
                        fragment.newsList.addAll(newsResultEntity.getData().getNewsList());
                        fragment.newsAdapter.notifyDataSetChanged();
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                }
                // Reached for every requestCode, including codes other than 546 and 547, which
                // change nothing else.
                fragment.mPtrFrameLayout.refreshComplete();
            }
        } else {
            AppCommonUtils.showToast(newsResultEntity.getMessage());
            fragment.mPtrFrameLayout.refreshComplete();
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }

}
