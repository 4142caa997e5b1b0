/*
 * Requests the next special-buy page, using the last loaded activity's id as the cursor. It first
 * sets requestType to 546 so the shared response handler appends the reply.
 */
package com.jalvanor.qgy.ui.activitis;

import com.jalvanor.qgy.application.MyApplication;
import com.jalvanor.qgy.service.api.ActivityApi;
import com.jalvanor.qgy.utils.AppPreferences;

class SpecialBuyLoadMoreTask implements Runnable {

    final SpecialBuyLoadMoreHandler loadMoreHandler;

    SpecialBuyLoadMoreTask(SpecialBuyLoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void run() {
        // With nothing loaded there is no cursor, so loading ends with the same
        // loadMoreFinish(false,false) call the handler makes for an empty page.
        if(loadMoreHandler.activity.specialBuyList.size()!=0){
            loadMoreHandler.activity.requestType = 546;
            ActivityApi.getPackageActivityList(loadMoreHandler.activity.specialBuyList.get(loadMoreHandler.activity.specialBuyList.size()-1).getActivityId(), AppPreferences.getInstance().getSelectedCity(MyApplication.instance), loadMoreHandler.activity.activitiesCallback);
        }else{
            loadMoreHandler.activity.mLoadMoreListViewContainer.loadMoreFinish(false,false);
        }
    }
}
