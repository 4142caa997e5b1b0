/*
 * Handles one store-activities reply, using the request type fixed when it was created. A
 * non-empty success replaces the activities field. It then either appends the page to the adapter
 * for 546, or rebinds the header and sets the adapter for 547. An empty 546 page closes load-more.
 * The loading dialog is dismissed on every path through handleResponse and on errors.
 */
package com.jalvanor.qgy.ui.activitis;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.ActivitiesListEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class StoreActivitiesResponseHandler implements BaseRequest.ResponseListener {

    final StoreActivitiesActivity activity;

    /**
     * 546 marks a next-page request; any other value is handled as a first page.
     */
    final int requestType;

    StoreActivitiesResponseHandler(StoreActivitiesActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside handleResponse's try, so a reply of another type throws before the
        // dialog is dismissed.
        handleResponse((ActivitiesListEntity)response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(activity.mLoadingDialog);
        activity.mPtrFrameLayout.refreshComplete();
        activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
    }

    public void handleResponse(ActivitiesListEntity response) {
        try {
            // A code other than "1" leaves the list alone and ends refresh and load-more as an
            // error does.
            if("1".equals(response.getCode())){
                if(response.getData().size()>0){
                    // Overwritten with this page alone, so lastActivityId and header clicks then
                    // refer to this page.
                    activity.activities=response.getData();
                    if(requestType==546){
                        activity.activitiesAdapter.appendActivities(activity.activities);
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
                    }else{
                        activity.bindHeader(activity.activities);
                        activity.activitiesAdapter.setActivities(activity.activities);
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
                    }
                }else{
                    // An empty first page leaves the list and header unchanged and does not call
                    // loadMoreFinish; only the refresh header is completed.
                    if(requestType==546){
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false,false);
                    }
                }
                activity.mPtrFrameLayout.refreshComplete();
            }else{
                activity.mPtrFrameLayout.refreshComplete();
                activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }
}
