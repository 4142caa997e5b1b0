/*
 * Receives the store detail reply, stores its data as the activity's storeInfo and asks the
 * activity to render it. Codes other than "1", exceptions and network errors leave the screen as
 * it was.
 */
package com.jalvanor.qgy.ui.store;

import com.jalvanor.qgy.entity.StoreOneListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;

class StoreDetailCallback implements BaseRequest.ResponseListener {
    final StoreDetailActivity activity;

    StoreDetailCallback(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        StoreOneListEntity detailEntity = (StoreOneListEntity) o;
        handleDetail(detailEntity);
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }

    public void handleDetail(StoreOneListEntity storeOneListEntity) {
        try {
            if ("1".equals(storeOneListEntity.getCode())) {
                // Assigned before fillStoreInfo is called, so the activity field already holds the
                // new data when rendering starts.
                activity.storeInfo = storeOneListEntity.getData();
                activity.fillStoreInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
