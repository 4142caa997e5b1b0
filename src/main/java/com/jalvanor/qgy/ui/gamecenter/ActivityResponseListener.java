/*
 * Takes the activity search reply for SearchActivityFragment and writes it into the fragment's
 * list, adapter and refresh widgets. The requestCode fixed at construction decides whether a
 * successful page replaces the list (547) or is appended to it (546). For both codes, every path
 * ends the pull-to-refresh header and calls loadMoreFinish on the footer.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.SearchActivityResultEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;

class ActivityResponseListener implements BaseRequest.ResponseListener {
    final SearchActivityFragment fragment;
    /**
     * Any value other than 546 or 547 gets only refreshComplete when a non-null list arrives.
     */
    final int requestCode;

    ActivityResponseListener(SearchActivityFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of any other type throws ClassCastException here.
        SearchActivityResultEntity entity = (SearchActivityResultEntity) response;
        handleEntity(entity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.mPtrFrameLayout.refreshComplete();
        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
    }

    /**
     * Only code "1" counts as success. Any other code toasts the message and ends the refresh
     * header and footer. A null list shows the no-result layout for either request code.
     */
    public void handleEntity(SearchActivityResultEntity activityResultEntity) {
        if (activityResultEntity.getCode().equals("1")) {
            if (activityResultEntity.getData().getCurrentActivitiy() == null) {
                fragment.showEmptyView();
                // The second argument is true for a first-page request and false for a next-page
                // request.
                fragment.mLoadMoreListViewContainer.loadMoreFinish(false, requestCode == 547);
                fragment.mPtrFrameLayout.refreshComplete();
            } else {
                if (requestCode == 547) {
                    // The field now refers to the reply's own list object, and later 546 replies
                    // call addAll on it.
                    fragment.currentActivities = activityResultEntity.getData().getCurrentActivitiy();
                    if (fragment.currentActivities.size() == 0) {
                        // An empty first page replaces the fragment's layout with the empty view
                        // and leaves the adapter as it was.
                        fragment.showEmptyView();
                    } else {
                        fragment.currentActivities = activityResultEntity.getData().getCurrentActivitiy();
                        // Each non-empty first page gets a fresh adapter, so a refresh drops pages
                        // appended earlier.
                        fragment.currentAdapter = fragment.new CurrentActivityAdapter(fragment.currentActivities, fragment.getActivity());
                        fragment.mListView.setAdapter(fragment.currentAdapter);

                    }
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                } else if (requestCode == 546) {
                    if (activityResultEntity.getData().getCurrentActivitiy().size() == 0) {
                        // An empty next page is the only success path that passes false as the
                        // second argument.
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                    } else {
                        // Requires an earlier non-empty first page, because currentAdapter is only
                        // assigned on that path.
                        fragment.currentActivities.addAll(activityResultEntity.getData().getCurrentActivitiy());
                        fragment.currentAdapter.notifyDataSetChanged();
                        fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                    }
                }
                fragment.mPtrFrameLayout.refreshComplete();
            }
        } else {
            AppCommonUtils.showToast(activityResultEntity.getMessage());
            fragment.mPtrFrameLayout.refreshComplete();
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
        }
    }
}
