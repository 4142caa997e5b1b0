/*
 * Applies a loaded page of the dynamic feed to DynamicFragment. Refresh type "1" is a full
 * refresh: it replaces the banner and status lists, puts locally pending newStatusList entries on
 * top and builds a new StatusAdapter. Any other type appends the page to the existing list. Every
 * path ends the pull-to-refresh animation and dismisses the loading dialog.
 */
package com.jalvanor.qgy.ui.dynamic;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.DynamicListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class DynamicListCallback implements BaseRequest.ResponseListener {
    final DynamicFragment fragment;
    final String refreshType;

    DynamicListCallback(DynamicFragment fragment, String refreshType) {
        this.fragment = fragment;
        this.refreshType = refreshType;
    }

    @Override
    public void onResponse(Object response) {
        handleListResult((DynamicListEntity) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog( fragment.mLoadingDialog);
        fragment.mPtrFrameLayout.refreshComplete();
    }

    public void handleListResult(DynamicListEntity entity) {
        if(entity.getCode().equals("1")) {
            if(refreshType.equals("1")) {
                fragment.bannerList = entity.getData().getBannerList();
                fragment.refreshBanner();
                fragment.statusList = entity.getData().getStatusList();
                // Pending local posts go in front of the server list. For example, two pending
                // posts and ten loaded ones give twelve rows, with the pending two first.
                if(fragment.newStatusList.size() != 0) {
                    fragment.statusList.addAll(0, fragment.newStatusList);
                }
                // A new adapter is built because statusList now refers to a different list object,
                // while the old adapter still holds the previous one.
                fragment.adapter = fragment. new StatusAdapter(fragment.statusList, fragment.getActivity());
                fragment.   listView.setAdapter(fragment.adapter);
                fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            } else {
                // An empty page calls loadMoreFinish with false as its second argument, unlike
                // every other path, marking that this request brought no further items.
                if(entity.getData().getStatusList().size() == 0) {
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, false);
                } else {
                    fragment.statusList.addAll(entity.getData().getStatusList());
                    fragment.adapter.notifyDataSetChanged();
                    fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
                }
            }
            fragment. mPtrFrameLayout.refreshComplete();
        }
        else {
            Toast.makeText(fragment.getActivity(),entity.getMessage(),Toast.LENGTH_SHORT).show();
            // On a failed code the load-more container is finished with the same arguments as a
            // successful page, so its loading state still ends.
            fragment.mLoadMoreListViewContainer.loadMoreFinish(false, true);
            fragment.mPtrFrameLayout.refreshComplete();
        }

        DialogUtils.dismissDialog( fragment.mLoadingDialog);
    }
}
