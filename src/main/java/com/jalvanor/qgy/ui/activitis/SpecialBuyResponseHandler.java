/*
 * Handles replies to both first-page and next-page special-buy requests. It picks the branch from
 * the activity's requestType at the time the reply arrives. With 547 the list is replaced and
 * rebound. With 546 the page is appended, or load-more is closed when the page is empty. The
 * finally block dismisses the loading dialog on every path through handleResponse.
 */
package com.jalvanor.qgy.ui.activitis;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.SpecialPackageEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.DialogUtils;

class SpecialBuyResponseHandler implements BaseRequest.ResponseListener {

    final SpecialBuyActivity activity;

    SpecialBuyResponseHandler(SpecialBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast sits outside handleResponse's try, so a reply of another type throws here and
        // skips the dialog dismissal.
        handleResponse((SpecialPackageEntity) response);
    }

    public void handleResponse(SpecialPackageEntity response) {
        try {
            // Any code other than "1" leaves the list as it is; the refresh header is completed and
            // the dialog is dismissed.
            if ("1".equals(response.getCode())) {
                if (activity.requestType == 547) {
                    activity.specialBuyList = response.getData().getActList();
                    activity.bindData();
                    // After a first page, load-more stays enabled with a second argument of true.
                    activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
                } else if (activity.requestType == 546) {
                    // An empty next page ends paging with a second argument of false; a non-empty
                    // one is appended and leaves paging on.
                    if(response.getData().getActList().size()==0){
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false,false);
                    }else{
                        activity.specialBuyList.addAll(response.getData().getActList());
                        activity.specialBuyAdapter.notifyDataSetChanged();
                        activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
                    }
                }
            }
            // An exception earlier in the block, such as null data, skips this call, so the
            // refresh header is not completed on that path.
            activity.mPtrFrameLayout.refreshComplete();
        }catch (Exception e){
            // Exceptions are only logged; the finally block still dismisses the dialog.
            e.printStackTrace();
        }finally {
            DialogUtils.dismissDialog(activity.mLoadingDialog);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors dismiss the dialog and reset the refresh and load-more indicators.
        activity.mPtrFrameLayout.refreshComplete();
        activity.mLoadMoreListViewContainer.loadMoreFinish(false,true);
        DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
}
