/*
 * Turns the store list reply into StoreActivity's tabs. Each store's short name becomes a tab
 * title, the store itself is appended to the activity's store list, and then the activity builds
 * its tabs. The loading dialog is dismissed whether the call succeeds, fails or throws.
 */
package com.jalvanor.qgy.ui.store;

import com.jalvanor.qgy.entity.StoreList;
import com.jalvanor.qgy.entity.StoreListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

import java.util.List;

class StoreListCallback implements BaseRequest.ResponseListener {
    final StoreActivity activity;

    @Override
    public void onResponse(Object o) {
        StoreListEntity entity = (StoreListEntity) o;
        handleStoreList(entity);
    }

    StoreListCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }

    public void handleStoreList(StoreListEntity storeListEntity) {
        try {
            if ("1".equals(storeListEntity.getCode())) {
                List<StoreList> storeListData = storeListEntity.getData();
                // tabTitles and storeList grow in step, so index i in both refers to the same
                // store. tabCount holds this reply's size.
                activity.tabCount = storeListData.size();
                for (int i = 0; i < activity.tabCount; i++) {
                    StoreList storeData = storeListData.get(i);
                    // TabTitleData
                    String title = storeData.getStoreShortName();
                    activity.tabTitles.add(title);
                    // List<StoreList>
                    activity.storeList.add(storeData);
                }
                // Called once, after the loop and only on a "1" code; any other code leaves the
                // tabs unbuilt.
                activity.setupTabs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
