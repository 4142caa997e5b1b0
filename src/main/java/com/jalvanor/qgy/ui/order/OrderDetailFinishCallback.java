/*
 * Receives the cancel-order response for OrderDetailActivity and acts on its result code. In every
 * path the activity's loading dialog is dismissed: after a network error, after handling a
 * response, or after handling throws.
 */
package com.jalvanor.qgy.ui.order;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.jalvanor.qgy.entity.BaseEntity;
import com.jalvanor.qgy.service.api.BaseRequest;
import com.jalvanor.qgy.utils.AppCommonUtils;
import com.jalvanor.qgy.utils.DialogUtils;
import com.jalvanor.qgy.account.LoginHelper;

/**
 * Handles the cancel-order result. Code "1" returns RESULT_OK to the caller and closes the screen,
 * "-1" shows the message, and "1011" shows LoginHelper.showOfflineLoginDialog.
 */
class OrderDetailFinishCallback implements BaseRequest.ResponseListener {
  final OrderDetailActivity activity;

  OrderDetailFinishCallback(OrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Object response) {
    // The response is cast to BaseEntity before handling; the cast happens outside the try in
    // handleCancelResult.
    handleCancelResult((BaseEntity) response);
  }

  @Override public void onErrorResponse(VolleyError err) {
    // On a network error only the dialog is closed and no message is shown.
    DialogUtils.dismissDialog(activity.mLoadingDialog);
  }

  public void handleCancelResult(BaseEntity baseEntity) {
    // A null entity throws inside the try, so it is only logged; a null code matches none of the
    // branches.
    try {
      if ("1".equals(baseEntity.getCode())) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
      } else if ("-1".equals(baseEntity.getCode())) {
        AppCommonUtils.showToast(baseEntity.getMessage());
      } else if ("1011".equals(baseEntity.getCode())) {
        // Any code other than the three checked here leaves the screen open and only closes the
        // dialog.
        LoginHelper.showOfflineLoginDialog(activity, activity.payListener);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      DialogUtils.dismissDialog(activity.mLoadingDialog);
    }
  }
}
