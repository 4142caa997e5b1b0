/*
 * Refreshes StoreDetailFragment from a store list response. On code "1" it finds the entry whose
 * storeId matches the current store, swaps it in and rebinds the detail views. Network errors only
 * end the pull-to-refresh.
 */
package com.jalvanor.qgy.ui.gamecenter;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.entity.StoreListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

import java.util.List;

class StoreListResponseListener implements BaseRequest.ResponseListener {
    final StoreDetailFragment owner;

    StoreListResponseListener(StoreDetailFragment storeDetailFragment) {
        this.owner = storeDetailFragment;
    }

    @Override
    public void onResponse(Object msg) {
        handleStoreList((StoreListEntity) msg);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError msg) {
        this.owner.mPtrFrameLayout.refreshComplete();
    }

    public void handleStoreList(StoreListEntity entities) {
        try {
            if ("1".equals(entities.getCode())) {
                List<StoreList> storeList = entities.getData();
                for (int i = 0; i < storeList.size(); i++) {
                    // storeDetail is overwritten on every pass, so after the loop it holds the
                    // last store in the list, not the match.
                    StoreList store = this.owner.storeDetail = storeList.get(i);
                    if (store.getStoreId().equals(this.owner.store.getStoreId())) {
                        this.owner.store = store;
                    }
                }
                // Runs even when no id matched or the list was empty, and then rebinds the
                // existing store.
                this.owner.bindStoreDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
